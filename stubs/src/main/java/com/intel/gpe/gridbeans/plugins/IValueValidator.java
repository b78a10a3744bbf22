// Stand-in for the GPE client API (see README, stubs/): checks a value before the job is defined.
package com.intel.gpe.gridbeans.plugins;

public interface IValueValidator {

    boolean isValid(Object value);
}
