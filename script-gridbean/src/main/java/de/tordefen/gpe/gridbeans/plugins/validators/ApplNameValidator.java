/*
 * Accepts a non-empty value whose text is a key of the application map that ScriptInputPanel holds
 * statically; while that map is null, every value fails. getInstance creates one shared instance
 * on first use.
 */
package de.tordefen.gpe.gridbeans.plugins.validators;

import com.intel.gpe.gridbeans.plugins.IValueValidator;

import de.tordefen.gpe.gridbeans.script.plugin.ScriptInputPanel;

/**
 * Passes an application name that the selected target system offers.
 */
public class ApplNameValidator implements IValueValidator {

	private static IValueValidator instance = null;

	public static IValueValidator getInstance() {
		if (instance == null) {
			instance = new ApplNameValidator();
		}
		return instance;
	}

	public boolean isValid(Object value) {
		return value != null && value.toString().length() > 0 && ScriptInputPanel.getMap() != null
				&& ScriptInputPanel.getMap().containsKey(value.toString());
	}

}
