// Stand-in for the GPE client API (see README, stubs/): passes a file set.
package com.intel.gpe.gridbeans.plugins.validators;

import com.intel.gpe.gridbeans.parameters.FileSetParameterValue;
import com.intel.gpe.gridbeans.plugins.IValueValidator;

public class FileSetValidator implements IValueValidator {

    private static final FileSetValidator INSTANCE = new FileSetValidator();

    public static IValueValidator getInstance() {
        return INSTANCE;
    }

    public boolean isValid(Object value) {
        return value instanceof FileSetParameterValue;
    }
}
