// Stand-in for the GPE client API (see README, stubs/): a declared input or output of a GridBean.
package com.intel.gpe.gridbeans.parameters;

import javax.xml.namespace.QName;

public class GridBeanParameter {

    private final QName name;

    private final GridBeanParameterType type;

    private final boolean input;

    public GridBeanParameter(QName name, GridBeanParameterType type) {
        this(name, type, true);
    }

    public GridBeanParameter(QName name, GridBeanParameterType type, boolean input) {
        this.name = name;
        this.type = type;
        this.input = input;
    }

    public QName getName() {
        return name;
    }

    public GridBeanParameterType getType() {
        return type;
    }

    public boolean isInput() {
        return input;
    }
}
