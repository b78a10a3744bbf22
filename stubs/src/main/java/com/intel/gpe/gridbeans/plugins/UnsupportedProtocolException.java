// Stand-in for the GPE client API (see README, stubs/): a value carried by a protocol that a translator does not read.
package com.intel.gpe.gridbeans.plugins;

public class UnsupportedProtocolException extends TranslationException {
}
