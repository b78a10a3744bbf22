// Stand-in for the GPE client API (see README, stubs/): the value of a GridBean parameter.
package com.intel.gpe.gridbeans.parameters;

public interface IGridBeanParameterValue {
}
