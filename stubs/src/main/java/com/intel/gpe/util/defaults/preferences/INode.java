// Stand-in for the GPE client API (see README, stubs/): a node of the client's settings tree, handed to plug-ins and their parts.
package com.intel.gpe.util.defaults.preferences;

public interface INode {
}
