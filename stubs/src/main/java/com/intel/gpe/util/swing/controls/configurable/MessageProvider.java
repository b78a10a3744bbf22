// Stand-in for the GPE client API (see README, stubs/): shows a failure to the user.
package com.intel.gpe.util.swing.controls.configurable;

public interface MessageProvider {

    void showException(String message, Throwable t);
}
