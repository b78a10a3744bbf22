// Stand-in for the GPE client API (see README, stubs/): the job definition a GridBean fills and the client submits.
package com.intel.gpe.clients.api.jsdl.gpe;

import com.intel.gpe.clients.api.Job;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GPEJob implements Job {

    private String jobName;

    private String applicationName;

    private String applicationVersion;

    private String workingDirectory;

    private final Map<String, String> environment = new LinkedHashMap<String, String>();

    private final List<String> imports = new ArrayList<String>();

    /** Exported file name mapped to whether it holds wildcards. */
    private final Map<String, Boolean> exports = new LinkedHashMap<String, Boolean>();

    /** JSDL resource name mapped to the requested amount. */
    private final Map<String, Double> resourceRequests = new LinkedHashMap<String, Double>();

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public String getWorkingDirectory() {
        return workingDirectory;
    }

    public void setWorkingDirectory(String workingDirectory) {
        this.workingDirectory = workingDirectory;
    }

    public Map<String, String> getEnvironment() {
        return environment;
    }

    public List<String> getImports() {
        return imports;
    }

    public Map<String, Boolean> getExports() {
        return exports;
    }

    public Map<String, Double> getResourceRequests() {
        return resourceRequests;
    }

    @Override
    public String toString() {
        return "Job " + jobName + "\n  application: " + applicationName
                + (applicationVersion == null ? "" : " " + applicationVersion)
                + "\n  working directory: " + workingDirectory + "\n  environment: " + environment
                + "\n  imports: " + imports + "\n  exports (name=wildcards): " + exports
                + "\n  resources: " + resourceRequests;
    }
}
