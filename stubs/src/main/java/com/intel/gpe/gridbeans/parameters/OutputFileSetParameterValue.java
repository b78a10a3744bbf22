// Stand-in for the GPE client API (see README, stubs/): a set of files that the job gives back.
package com.intel.gpe.gridbeans.parameters;

public class OutputFileSetParameterValue extends FileSetParameterValue {
}
