/*
 * Accepts the literal "any version", or a value whose text appears in the version list of any
 * application in ScriptInputPanel's map, not only the selected one's. A null value, or a null map,
 * fails. getInstance creates one shared instance on first use.
 */
package de.tordefen.gpe.gridbeans.plugins.validators;

import com.intel.gpe.gridbeans.plugins.IValueValidator;

import de.tordefen.gpe.gridbeans.script.plugin.ScriptInputPanel;

import java.util.List;

/**
 * Passes "any version" or a version that the selected target system offers.
 */
public class ApplVersionValidator implements IValueValidator {

	private static IValueValidator instance = null;

	public static IValueValidator getInstance() {
		if (instance == null) {
			instance = new ApplVersionValidator();
		}
		return instance;
	}

	public boolean isValid(Object value) {
		if ("any version".equals(value)) {
			return true;
		}
		if (value != null && ScriptInputPanel.getMap() != null) {
			for (List<String> versions : ScriptInputPanel.getMap().values()) {
				if (versions.contains(value.toString())) {
					return true;
				}
			}
		}
		return false;
	}

}
