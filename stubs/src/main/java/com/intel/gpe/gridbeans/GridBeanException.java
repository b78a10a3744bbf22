// Stand-in for the GPE client API (see README, stubs/): a GridBean that cannot define its job.
package com.intel.gpe.gridbeans;

public class GridBeanException extends Exception {

    public GridBeanException(String message) {
        super(message);
    }

    public GridBeanException(String message, Throwable cause) {
        super(message, cause);
    }
}
