package de.tordefen.gpe.gridbeans.script.i18n;

import java.util.ResourceBundle;

/**
 * This class is only a wrapper for the script bean message bundle..
 * 
 * 
 */
public class ScriptMessages {

	public static ResourceBundle MESSAGE_BUNDLE = ResourceBundle
	.getBundle("de.tordefen.gpe.gridbeans.script.i18n.ScriptMessagesBundle");

	public static String getString(ScriptMessagesKeys key) {

		try {

			return MESSAGE_BUNDLE.getString(key.name());

		} catch (Throwable t) {
			// A missing key yields the key name prefixed with "!" instead of an exception.
			return "!" + key;
		}

	}

}
