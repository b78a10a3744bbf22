// Stand-in for the GPE client API (see README, stubs/): a named settings node below a parent node.
package com.intel.gpe.util.defaults.preferences;

public class NodeImpl implements INode {

    private final INode parent;

    private final String name;

    public NodeImpl(INode parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    @Override
    public String toString() {
        return parent == null ? name : parent + "/" + name;
    }
}
