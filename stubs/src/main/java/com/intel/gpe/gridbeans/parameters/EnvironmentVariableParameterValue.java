// Stand-in for the GPE client API (see README, stubs/): an environment variable value; a null string leaves it unset.
package com.intel.gpe.gridbeans.parameters;

import com.intel.gpe.clients.common.transfers.Value;

public class EnvironmentVariableParameterValue implements IEnvironmentVariableParameterValue {

    private Value value;

    public EnvironmentVariableParameterValue(String value) {
        this.value = new Value(value);
    }

    public Value getVariableValue() {
        return value;
    }

    public void setVariableValue(Value value) {
        this.value = value;
    }

    public IEnvironmentVariableParameterValue clone() {
        try {
            return (IEnvironmentVariableParameterValue) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
