// Stand-in for the GPE client API (see README, stubs/): the values of a GridBean, by name.
package com.intel.gpe.gridbeans;

import com.intel.gpe.clients.api.transfers.GPEFile;

import java.util.List;

import javax.xml.namespace.QName;

public interface IGridBeanModel {

    Object get(QName key);

    void set(QName key, Object value);

    /** The outcome files that the output file set at key names. */
    List<GPEFile> getOutputFiles(QName key);
}
