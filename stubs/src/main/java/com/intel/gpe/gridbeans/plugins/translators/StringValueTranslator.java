// Stand-in for the GPE client API (see README, stubs/): text shown as it is, kept as a String or in a copy of the old environment variable value.
package com.intel.gpe.gridbeans.plugins.translators;

import com.intel.gpe.clients.api.transfers.ProtocolConstants;
import com.intel.gpe.clients.common.transfers.Value;
import com.intel.gpe.gridbeans.parameters.IEnvironmentVariableParameterValue;
import com.intel.gpe.gridbeans.plugins.IValueTranslator;
import com.intel.gpe.gridbeans.plugins.TranslationException;
import com.intel.gpe.gridbeans.plugins.UnsupportedProtocolException;

public class StringValueTranslator implements IValueTranslator {

    private static final StringValueTranslator INSTANCE = new StringValueTranslator();

    public static IValueTranslator getInstance() {
        return INSTANCE;
    }

    public Object translateTo(Object v) throws TranslationException {
        if (v instanceof String) {
            return v;
        } else if (v instanceof IEnvironmentVariableParameterValue) {
            Value value = ((IEnvironmentVariableParameterValue) v).getVariableValue();
            if (!ProtocolConstants.VALUE_PROTOCOL.equals(value.getProtocol())) {
                throw new UnsupportedProtocolException();
            }
            return value.getInternalString();
        }
        throw new TranslationException("Can translate only string objects");
    }

    public Object translateFrom(Object v, Object oldValue) throws TranslationException {
        if (v != null && !(v instanceof String)) {
            throw new TranslationException("Can translate only string objects");
        }
        if (oldValue instanceof IEnvironmentVariableParameterValue) {
            IEnvironmentVariableParameterValue env = ((IEnvironmentVariableParameterValue) oldValue).clone();
            env.setVariableValue(new Value((String) v));
            return env;
        }
        return v;
    }
}
