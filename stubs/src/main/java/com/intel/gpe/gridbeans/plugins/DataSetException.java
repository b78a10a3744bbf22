// Stand-in for the GPE client API (see README, stubs/): a panel that cannot link or hand on its values.
package com.intel.gpe.gridbeans.plugins;

public class DataSetException extends Exception {

    public DataSetException(String message) {
        super(message);
    }
}
