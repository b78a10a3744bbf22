// Stand-in for the GPE client API (see README, stubs/): names of the protocols a parameter value is carried by.
package com.intel.gpe.clients.api.transfers;

public interface ProtocolConstants {

    /** A value given in place, not a file to transfer. */
    String VALUE_PROTOCOL = "value";
}
