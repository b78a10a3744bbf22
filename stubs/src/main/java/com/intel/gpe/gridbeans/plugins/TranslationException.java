// Stand-in for the GPE client API (see README, stubs/): a value that a translator cannot turn into the other form.
package com.intel.gpe.gridbeans.plugins;

public class TranslationException extends Exception {

    public TranslationException() {
    }

    public TranslationException(String message) {
        super(message);
    }
}
