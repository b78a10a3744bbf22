/*
 * Builds script job definitions from values held under the ScriptConstants names. The constructor
 * registers the parameters and sets the job name. Arguments and the four flags are environment
 * variables that start unset. The script is an input file that defaults to script.sh in the JVM
 * temp folder, and input and output file sets follow. setupJobDefinition first lets the base class
 * fill in the job, then accepts only a GPEJob. For it, it sets the application name, a version
 * unless "any version" is chosen, and each resource request whose SET_ flag is true.
 */
package de.tordefen.gpe.gridbeans.script;

import com.intel.gpe.clients.api.Job;
import com.intel.gpe.clients.api.jsdl.gpe.GPEJob;
import com.intel.gpe.gridbeans.AbstractGridBean;
import com.intel.gpe.gridbeans.GridBeanException;
import com.intel.gpe.gridbeans.IGridBean;
import com.intel.gpe.gridbeans.parameters.FileSetParameterValue;
import com.intel.gpe.gridbeans.parameters.GridBeanParameter;
import com.intel.gpe.gridbeans.parameters.GridBeanParameterType;
import com.intel.gpe.gridbeans.parameters.IGridBeanParameterValue;
import com.intel.gpe.gridbeans.parameters.InputFileParameterValue;
import com.intel.gpe.gridbeans.parameters.OutputFileSetParameterValue;
import com.intel.gpe.gridbeans.parameters.processing.ParameterUtils;

import de.tordefen.gpe.gridbeans.script.i18n.ScriptMessages;
import de.tordefen.gpe.gridbeans.script.i18n.ScriptMessagesKeys;

import java.io.File;
import java.net.URL;
import java.text.MessageFormat;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * GridBean for script jobs: a script file run by a script application of the target system, its
 * arguments and runtime flags, input and output file sets and optional resource requests.
 */
public class ScriptGridBean extends AbstractGridBean implements IGridBean, ScriptConstants {

    /**
     * Both the initial job name and the value returned by getName.
     */
    private static String NAME = "Script";

    /** Value of APPLICATION_VERSION that leaves the version to the target system. */
    private static String ANY_VERSION = "any version";

    /** Each resource request with the flag that says whether it is made. */
    private static QName[][] RESOURCES = { { SET_TOTAL_RESOURCE_COUNT, TOTAL_RESOURCE_COUNT },
            { SET_INDIVIDUAL_CPU_COUNT, INDIVIDUAL_CPU_COUNT },
            { SET_INDIVIDUAL_PHYSICAL_MEMORY, INDIVIDUAL_PHYSICAL_MEMORY },
            { SET_INDIVIDUAL_CPU_TIME, INDIVIDUAL_CPU_TIME } };

    private List<String> possibleValuesNames;

    private List<String> possibleValuesVersions;

    public ScriptGridBean() {

        set(JOBNAME, NAME);

        // Arguments and flags start unset, so the flags are off.
        QName[] envVariables = { ARGUMENTS, DEBUG, PROFILING, TIMING, VERBOSE };
        // The null values make the variables unset, so an untouched bean adds none of them to the
        // job environment.
        String initialValues[] = { null, null, null, null, null };
        this.getInputParameters().addAll(ParameterUtils.createEnvParameters(envVariables));
        List<IGridBeanParameterValue> envVariablesValues = ParameterUtils.createEnvParameterValues(envVariables,
                initialValues);
        // Relies on createEnvParameterValues returning the values in the same order as
        // envVariables.
        for (int i = 0; i < initialValues.length; i++) {
            set(envVariables[i], envVariablesValues.get(i));
        }

        // The script is a local file that the editor writes.
        this.getInputParameters().addAll(ParameterUtils.createFileParameters(new QName[] { SOURCE }, true));
        set(SOURCE, new InputFileParameterValue(new File(System.getProperty("java.io.tmpdir"), "script.sh").getPath()));

        this.getInputParameters().add(new GridBeanParameter(INPUT, GridBeanParameterType.FILE_SET));
        set(INPUT, new FileSetParameterValue());
        this.getOutputParameters().add(new GridBeanParameter(OUTPUT, GridBeanParameterType.FILE_SET, false));
        set(OUTPUT, new OutputFileSetParameterValue());
    }

    @Override
    public void setupJobDefinition(Job job) throws GridBeanException {
        super.setupJobDefinition(job);
        // Guards the cast below; the message names the class of the job that was refused.
        if (!(job instanceof GPEJob)) {
            throw new GridBeanException(MessageFormat.format(
                    ScriptMessages.getString(ScriptMessagesKeys.Unsupported_job_class), job.getClass().getName()));
        }
        GPEJob gpeJob = (GPEJob) job;
        gpeJob.setApplicationName((String) get(IGridBean.APPLICATION_NAME));
        // "any version" leaves the job's application version unset, so the target system picks
        // one.
        if (!ANY_VERSION.equals(get(IGridBean.APPLICATION_VERSION))) {
            gpeJob.setApplicationVersion((String) get(IGridBean.APPLICATION_VERSION));
        }
        for (QName[] resource : RESOURCES) {
            // Boolean.TRUE.equals also treats a null or false flag as not requested.
            if (Boolean.TRUE.equals(get(resource[0]))) {
                String name = resource[1].getLocalPart();
                try {
                    // String.valueOf turns a missing value into "null", which parseDouble rejects,
                    // so a ticked request with no value fails the same way as one that is not a
                    // number.
                    double value = Double.parseDouble(String.valueOf(get(resource[1])));
                    // Memory is entered in megabytes and requested in bytes.
                    if (resource[1].equals(INDIVIDUAL_PHYSICAL_MEMORY)) {
                        // For example, 512 MB becomes 536870912.0 bytes.
                        value = value * 1024 * 1024;
                    }
                    // Keyed by the JSDL element name, such as "IndividualPhysicalMemory".
                    gpeJob.getResourceRequests().put(name, value);
                } catch (NumberFormatException e) {
                    // The message names the element whose value failed, and the parse error is
                    // kept as the cause.
                    throw new GridBeanException(MessageFormat.format(
                            ScriptMessages.getString(ScriptMessagesKeys.Failure_setting_job_resources), name), e);
                }
            }
        }
    }

    public void setPossibleValuesNames(List<String> possibleValuesNames) {
        this.possibleValuesNames = possibleValuesNames;
    }

    public void setPossibleValuesVersions(List<String> possibleValuesVersions) {
        this.possibleValuesVersions = possibleValuesVersions;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public URL getIconURL() {
        // Resolved against ScriptConstants, so it points to the same image as SCRIPT_ICON.
        return getIconURL(ScriptConstants.class, "images/script.gif");
    }

}
