// Stand-in for the GPE client API (see README, stubs/): the value of an environment variable parameter.
package com.intel.gpe.gridbeans.parameters;

import com.intel.gpe.clients.common.transfers.Value;

public interface IEnvironmentVariableParameterValue extends IGridBeanParameterValue, Cloneable {

    Value getVariableValue();

    void setVariableValue(Value value);

    /** A separate copy, so setting its value leaves this one as it is. */
    IEnvironmentVariableParameterValue clone();
}
