// Stand-in for the GPE client API (see README, stubs/): an application installed on a target system.
package com.intel.gpe.clients.api;

public interface Application {

    String getName();

    String getApplicationVersion();
}
