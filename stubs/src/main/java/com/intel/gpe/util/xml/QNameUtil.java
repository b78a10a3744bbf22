// Stand-in for the GPE client API (see README, stubs/): names derived from other names.
package com.intel.gpe.util.xml;

import javax.xml.namespace.QName;

public class QNameUtil {

    /** A name in the same namespace, its local part extended by suffix. */
    public static QName derive(QName name, String suffix) {
        return new QName(name.getNamespaceURI(), name.getLocalPart() + "_" + suffix, name.getPrefix());
    }
}
