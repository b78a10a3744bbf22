// Stand-in for the GPE client API (see README, stubs/): a local file that goes to the job.
package com.intel.gpe.gridbeans.parameters;

public class InputFileParameterValue implements IGridBeanParameterValue {

    private final String path;

    public InputFileParameterValue(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
