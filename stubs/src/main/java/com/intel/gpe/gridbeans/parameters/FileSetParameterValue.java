// Stand-in for the GPE client API (see README, stubs/): a set of files of a job.
package com.intel.gpe.gridbeans.parameters;

import java.util.ArrayList;
import java.util.List;

public class FileSetParameterValue implements IGridBeanParameterValue {

    private final List<IGridBeanParameterValue> files = new ArrayList<IGridBeanParameterValue>();

    public void addFile(IGridBeanParameterValue file) {
        files.add(file);
    }

    public List<IGridBeanParameterValue> getFiles() {
        return files;
    }
}
