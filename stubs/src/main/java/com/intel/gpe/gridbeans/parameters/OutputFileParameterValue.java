// Stand-in for the GPE client API (see README, stubs/): a file that the job gives back, named in the job's directory.
package com.intel.gpe.gridbeans.parameters;

public class OutputFileParameterValue implements IGridBeanParameterValue {

    private final Source source;

    public OutputFileParameterValue(String name) {
        this.source = new Source(name);
    }

    public Source getSource() {
        return source;
    }

    /** Where the file is taken from: its name, which may hold * and ? wildcards. */
    public static class Source {

        private final String name;

        private boolean usingWildcards;

        Source(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public boolean isUsingWildcards() {
            return usingWildcards;
        }

        public void setUsingWildcards(boolean usingWildcards) {
            this.usingWildcards = usingWildcards;
        }
    }
}
