// Stand-in for the GPE client API (see README, stubs/): a value given in place; its string may be null.
package com.intel.gpe.clients.common.transfers;

import com.intel.gpe.clients.api.transfers.ProtocolConstants;

public class Value {

    private final String internalString;

    public Value(String internalString) {
        this.internalString = internalString;
    }

    public String getProtocol() {
        return ProtocolConstants.VALUE_PROTOCOL;
    }

    public String getInternalString() {
        return internalString;
    }
}
