// Stand-in for the GPE client API (see README, stubs/): the base of a GridBean: its values, its parameters and the job definition they give.
package com.intel.gpe.gridbeans;

import com.intel.gpe.clients.api.Job;
import com.intel.gpe.clients.api.exceptions.GPEFileException;
import com.intel.gpe.clients.api.jsdl.gpe.GPEJob;
import com.intel.gpe.clients.api.transfers.GPEFile;
import com.intel.gpe.gridbeans.parameters.FileSetParameterValue;
import com.intel.gpe.gridbeans.parameters.GridBeanParameter;
import com.intel.gpe.gridbeans.parameters.GridBeanParameterType;
import com.intel.gpe.gridbeans.parameters.IEnvironmentVariableParameterValue;
import com.intel.gpe.gridbeans.parameters.IGridBeanParameterValue;
import com.intel.gpe.gridbeans.parameters.InputFileParameterValue;
import com.intel.gpe.gridbeans.parameters.OutputFileParameterValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

public abstract class AbstractGridBean implements IGridBean {

    private final Map<QName, Object> values = new HashMap<QName, Object>();

    private final List<GridBeanParameter> inputParameters = new ArrayList<GridBeanParameter>();

    private final List<GridBeanParameter> outputParameters = new ArrayList<GridBeanParameter>();

    /** The folder where the host keeps the outcome of the job. */
    private File outputsFolder;

    public Object get(QName key) {
        return values.get(key);
    }

    public void set(QName key, Object value) {
        values.put(key, value);
    }

    public List<GridBeanParameter> getInputParameters() {
        return inputParameters;
    }

    public List<GridBeanParameter> getOutputParameters() {
        return outputParameters;
    }

    public void setOutputsFolder(File outputsFolder) {
        this.outputsFolder = outputsFolder;
    }

    protected URL getIconURL(Class<?> base, String path) {
        return base.getResource(path);
    }

    /** Job name, environment variables and imports from the inputs, exports from the output file sets. */
    public void setupJobDefinition(Job job) throws GridBeanException {
        if (!(job instanceof GPEJob)) {
            return;
        }
        GPEJob gpeJob = (GPEJob) job;
        gpeJob.setJobName((String) get(JOBNAME));
        for (GridBeanParameter parameter : inputParameters) {
            Object value = get(parameter.getName());
            if (parameter.getType() == GridBeanParameterType.ENVIRONMENT_VARIABLE) {
                String s = ((IEnvironmentVariableParameterValue) value).getVariableValue().getInternalString();
                if (s != null) {
                    gpeJob.getEnvironment().put(parameter.getName().getLocalPart(), s);
                }
            } else {
                for (IGridBeanParameterValue file : files(value)) {
                    gpeJob.getImports().add(((InputFileParameterValue) file).getPath());
                }
            }
        }
        for (GridBeanParameter parameter : outputParameters) {
            for (IGridBeanParameterValue file : files(get(parameter.getName()))) {
                OutputFileParameterValue.Source source = ((OutputFileParameterValue) file).getSource();
                gpeJob.getExports().put(source.getName(), source.isUsingWildcards());
            }
        }
    }

    /** The files in the outputs folder, in name order, that an entry of the file set at key names. */
    public List<GPEFile> getOutputFiles(QName key) {
        List<GPEFile> found = new ArrayList<GPEFile>();
        File[] files = outputsFolder == null ? null : outputsFolder.listFiles();
        if (files == null) {
            return found;
        }
        Arrays.sort(files);
        for (File file : files) {
            for (IGridBeanParameterValue entry : files(get(key))) {
                OutputFileParameterValue.Source source = ((OutputFileParameterValue) entry).getSource();
                String pattern = source.isUsingWildcards()
                        ? Pattern.quote(source.getName()).replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q")
                        : Pattern.quote(source.getName());
                if (file.isFile() && file.getName().matches(pattern)) {
                    found.add(() -> {
                        try {
                            return new FileInputStream(file);
                        } catch (IOException e) {
                            throw new GPEFileException(e.getMessage());
                        }
                    });
                    break;
                }
            }
        }
        return found;
    }

    private static List<IGridBeanParameterValue> files(Object value) {
        if (value instanceof FileSetParameterValue) {
            return ((FileSetParameterValue) value).getFiles();
        }
        return value == null ? new ArrayList<IGridBeanParameterValue>() : Arrays.asList((IGridBeanParameterValue) value);
    }
}
