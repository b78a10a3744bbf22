// Stand-in for the GPE client API (see README, stubs/): grid bag constraints in one call.
package com.intel.gpe.util.swing;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class LayoutTools {

    /** A cell at x, y spanning width columns; fill stretches it across its cell. */
    public static GridBagConstraints makegbc(int x, int y, int width, double weight, boolean fill) {
        return new GridBagConstraints(x, y, width, 1, weight, 0, GridBagConstraints.WEST,
                fill ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0);
    }
}
