// Stand-in for the GPE client API (see README, stubs/): a file of a job's outcome.
package com.intel.gpe.clients.api.transfers;

import com.intel.gpe.clients.api.exceptions.GPEFileException;

import java.io.InputStream;

public interface GPEFile {

    InputStream getInputStream() throws GPEFileException;
}
