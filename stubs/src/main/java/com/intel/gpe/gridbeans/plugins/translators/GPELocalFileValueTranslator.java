// Stand-in for the GPE client API (see README, stubs/): an input file value shown as a local file.
package com.intel.gpe.gridbeans.plugins.translators;

import com.intel.gpe.gridbeans.parameters.InputFileParameterValue;
import com.intel.gpe.gridbeans.plugins.IValueTranslator;
import com.intel.gpe.gridbeans.plugins.TranslationException;

import java.io.File;

public class GPELocalFileValueTranslator implements IValueTranslator {

    public Object translateTo(Object v) throws TranslationException {
        if (!(v instanceof InputFileParameterValue)) {
            throw new TranslationException("Can translate only input files");
        }
        return new File(((InputFileParameterValue) v).getPath());
    }

    public Object translateFrom(Object v, Object oldValue) throws TranslationException {
        if (v == null) {
            return null;
        } else if (!(v instanceof File)) {
            throw new TranslationException("Can translate only local files");
        }
        return new InputFileParameterValue(((File) v).getPath());
    }
}
