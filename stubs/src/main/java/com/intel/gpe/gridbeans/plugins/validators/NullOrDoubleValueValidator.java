// Stand-in for the GPE client API (see README, stubs/): passes no value, blank text or a number.
package com.intel.gpe.gridbeans.plugins.validators;

import com.intel.gpe.gridbeans.plugins.IValueValidator;

public class NullOrDoubleValueValidator implements IValueValidator {

    private static final NullOrDoubleValueValidator INSTANCE = new NullOrDoubleValueValidator();

    public static IValueValidator getInstance() {
        return INSTANCE;
    }

    public boolean isValid(Object value) {
        if (value == null || value.toString().trim().length() == 0) {
            return true;
        }
        try {
            Double.parseDouble(value.toString());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
