// Stand-in for the GPE client API (see README, stubs/): the kinds of GridBean parameter.
package com.intel.gpe.gridbeans.parameters;

public enum GridBeanParameterType {
    ENVIRONMENT_VARIABLE, FILE, FILE_SET
}
