// Stand-in for the GPE client API (see README, stubs/): an application by name and version.
package com.intel.gpe.clients.common;

import com.intel.gpe.clients.api.Application;

public class ApplicationImpl implements Application {

    private final String name;

    private final String version;

    public ApplicationImpl(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getApplicationVersion() {
        return version;
    }

    @Override
    public String toString() {
        return name + " " + version;
    }
}
