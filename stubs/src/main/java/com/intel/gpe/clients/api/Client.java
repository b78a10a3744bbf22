// Stand-in for the GPE client API (see README, stubs/): the client a plug-in talks to.
package com.intel.gpe.clients.api;

import com.intel.gpe.util.swing.controls.configurable.MessageProvider;

public interface Client extends MessageProvider {

    /** The target system chosen in the client, or null when none is. */
    TargetSystemClient getSelectedTargetSystem();
}
