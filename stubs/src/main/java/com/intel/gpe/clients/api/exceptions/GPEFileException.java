// Stand-in for the GPE client API (see README, stubs/): a file of a job that cannot be read.
package com.intel.gpe.clients.api.exceptions;

public class GPEFileException extends Exception {

    public GPEFileException(String message) {
        super(message);
    }
}
