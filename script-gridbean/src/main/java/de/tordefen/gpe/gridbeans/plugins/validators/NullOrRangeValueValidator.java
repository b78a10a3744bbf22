/*
 * Accepts null or blank text, and otherwise text parsed as a double between min and max inclusive.
 * For example, with the bounds 1 and 8, "8" passes, while "8.5" and "abc" fail.
 */
package de.tordefen.gpe.gridbeans.plugins.validators;

import com.intel.gpe.gridbeans.plugins.IValueValidator;

/**
 * Passes no value, blank text, or a number from min to max.
 */
public class NullOrRangeValueValidator implements IValueValidator {

	private double min;

	private double max;

	public NullOrRangeValueValidator(double min, double max) {
		this.min = min;
		this.max = max;
	}

	public boolean isValid(Object value) {
		if (value == null || value.toString().trim().length() == 0) {
			return true;
		}
		try {
			double d = Double.parseDouble(value.toString());
			return d >= min && d <= max;
		} catch (NumberFormatException e) {
			return false;
		}
	}

}
