// Stand-in for the GPE client API (see README, stubs/): a job that a GridBean defines.
package com.intel.gpe.clients.api;

public interface Job {
}
