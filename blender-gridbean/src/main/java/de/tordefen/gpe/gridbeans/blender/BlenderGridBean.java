/*
 * Defines the Blender grid bean: parameter names in one namespace, their defaults, and the job
 * setup. The constructor registers six environment-variable inputs with initial values, a source
 * file that defaults to input.blend, and an extra input file set. It also registers an output file
 * set whose one entry collects files matching out_*. setupJobDefinition adds the application name
 * and a temporary working directory, and accepts only GPEJob instances.
 */
package de.tordefen.gpe.gridbeans.blender;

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
import com.intel.gpe.gridbeans.parameters.OutputFileParameterValue;
import com.intel.gpe.gridbeans.parameters.OutputFileSetParameterValue;
import com.intel.gpe.gridbeans.parameters.processing.ParameterUtils;

import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;

public class BlenderGridBean extends AbstractGridBean implements IGridBean {

    private static String APPLICATION_NAME = "Blender";

    public static final String NAMESPACE = "http://gpe.intel.com/gridbeans/blender";

    public static final QName SOURCE = new QName(NAMESPACE, "SOURCE", "blender");

    public static final QName TARGET = new QName(NAMESPACE, "TARGET", "blender");

    public static final QName SCENE = new QName(NAMESPACE, "SCENE", "blender");

    public static final QName FRAME = new QName(NAMESPACE, "FRAME", "blender");

    public static final QName FORMAT = new QName(NAMESPACE, "FORMAT", "blender");

    public static final QName ANIMATE = new QName(NAMESPACE, "ANIMATE", "blender");

    public static final QName START = new QName(NAMESPACE, "START", "blender");

    public static final QName END = new QName(NAMESPACE, "END", "blender");

    public BlenderGridBean() {

        // Default value for job name
        set(JOBNAME, APPLICATION_NAME);

        // Define non-file parameters
        QName[] envVariables = { SCENE, FRAME, FORMAT, ANIMATE, START, END };
        // These values pair by index with envVariables: SCENE "", FRAME "1", FORMAT "PNG", ANIMATE
        // null, START "1", END "1". ANIMATE starts as null, and OptionsPanel reads a non-null
        // value as animation on. The loop below runs over initialValues.length, so both arrays
        // must have the same length.
        String initialValues[] = { "", "1", "PNG", null, "1", "1" };

        // Chain environment variables translator parameters with GridBean
        this.getInputParameters().addAll(ParameterUtils.createEnvParameters(envVariables));
        // ... and create parameter values with initial values.
        List<IGridBeanParameterValue> envVariablesValues = ParameterUtils.createEnvParameterValues(envVariables,
                initialValues);

        // Just put initial values
        for (int i = 0; i < initialValues.length; i++) {
            set(envVariables[i], envVariablesValues.get(i));
        }

        // Declare source file parameter
        this.getInputParameters().addAll(ParameterUtils.createFileParameters(new QName[] { SOURCE }, true));

        // Set default input for source file.
        set(SOURCE, new InputFileParameterValue("input.blend"));

        // fileset
        QName FILESET_SOURCE = new QName(NAMESPACE, "FILESET_SOURCE", "blender");
        set(FILESET_SOURCE, new FileSetParameterValue());
        // This QName is local to the constructor. Other code can reach the file set only by
        // building an equal QName from NAMESPACE and "FILESET_SOURCE".
        this.getInputParameters().add(new GridBeanParameter(FILESET_SOURCE, GridBeanParameterType.FILE_SET));

        // Default output parameters: a file set with a single default entry
        this.getOutputParameters().add(new GridBeanParameter(TARGET, GridBeanParameterType.FILE_SET, false));

        // The variable's declared type is the general file set, but the instance is an output file
        // set, which TARGET needs.
        FileSetParameterValue fileset = new OutputFileSetParameterValue();
        // "out_*" is a name pattern, not a literal file name. For example, out_0001.png and
        // out_0002.png would both match once wildcards are turned on below.
        OutputFileParameterValue output = new OutputFileParameterValue("out_*");

        // the source name contains wildcards
        output.getSource().setUsingWildcards(true);
        // A single entry is added, yet because it matches by wildcard it can stand for any number
        // of result files.
        fileset.addFile(output);
        set(TARGET, fileset);

    }

    @Override
    public void setupJobDefinition(Job job) throws GridBeanException {
        // The base setup runs first, and the Blender-specific values are added on top of it.
        super.setupJobDefinition(job);
        if (job instanceof GPEJob) {
            GPEJob gpeJob = (GPEJob) job;
            // Set job application name
            gpeJob.setApplicationName(APPLICATION_NAME);
            gpeJob.setWorkingDirectory("$TEMPORARY_DIRECTORY");
        } else {
            // Any job type other than GPEJob stops submission, and the message names the rejected
            // class.
            throw new GridBeanException("Unsupported job class: " + job.getClass().getName());
        }
    }

    @Override
    public String getName() {
        return APPLICATION_NAME;
    }

    @Override
    public URL getIconURL() {
        // BlenderPlugin.getIcon uses the same resource, so the bean and its plugin show the same
        // image.
        return getIconURL(BlenderGridBean.class, "images/blender.gif");
    }

}
