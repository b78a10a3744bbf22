// Stand-in for the GPE client API (see README, stubs/): a GridBean, which turns its values into a job.
package com.intel.gpe.gridbeans;

import com.intel.gpe.clients.api.Job;

import java.net.URL;

import javax.xml.namespace.QName;

public interface IGridBean extends IGridBeanModel {

    String NAMESPACE = "urn:gridbean";

    QName JOBNAME = new QName(NAMESPACE, "JOBNAME");

    QName APPLICATION_NAME = new QName(NAMESPACE, "APPLICATION_NAME");

    QName APPLICATION_VERSION = new QName(NAMESPACE, "APPLICATION_VERSION");

    String getName();

    URL getIconURL();

    void setupJobDefinition(Job job) throws GridBeanException;
}
