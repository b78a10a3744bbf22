// Stand-in for the GPE client API (see README, stubs/): builds parameters and their values.
package com.intel.gpe.gridbeans.parameters.processing;

import com.intel.gpe.gridbeans.parameters.EnvironmentVariableParameterValue;
import com.intel.gpe.gridbeans.parameters.GridBeanParameter;
import com.intel.gpe.gridbeans.parameters.GridBeanParameterType;
import com.intel.gpe.gridbeans.parameters.IGridBeanParameterValue;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class ParameterUtils {

    public static List<GridBeanParameter> createEnvParameters(QName[] names) {
        List<GridBeanParameter> parameters = new ArrayList<GridBeanParameter>();
        for (QName name : names) {
            parameters.add(new GridBeanParameter(name, GridBeanParameterType.ENVIRONMENT_VARIABLE));
        }
        return parameters;
    }

    /** One value for each name, holding the initial string of the same index (null stays null). */
    public static List<IGridBeanParameterValue> createEnvParameterValues(QName[] names, String[] initialValues) {
        List<IGridBeanParameterValue> values = new ArrayList<IGridBeanParameterValue>();
        for (int i = 0; i < names.length; i++) {
            values.add(new EnvironmentVariableParameterValue(initialValues[i]));
        }
        return values;
    }

    public static List<GridBeanParameter> createFileParameters(QName[] names, boolean input) {
        List<GridBeanParameter> parameters = new ArrayList<GridBeanParameter>();
        for (QName name : names) {
            parameters.add(new GridBeanParameter(name, GridBeanParameterType.FILE, input));
        }
        return parameters;
    }
}
