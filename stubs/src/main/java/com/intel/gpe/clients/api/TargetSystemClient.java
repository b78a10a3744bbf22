// Stand-in for the GPE client API (see README, stubs/): a target system that jobs are sent to.
package com.intel.gpe.clients.api;

import java.util.List;

import org.w3c.dom.Element;

public interface TargetSystemClient {

    String getName() throws Exception;

    List<Application> getApplications() throws Exception;

    /** The target system's resource properties, with JSDL ranges under their jsdl: names. */
    Element getResourcePropertyDocument() throws Exception;
}
