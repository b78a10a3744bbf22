// Stand-in for the GPE client API (see README, stubs/): the Swing side of a GridBean: its input and output panels.
package com.intel.gpe.gridbeans.plugins.swing;

import com.intel.gpe.clients.api.Client;
import com.intel.gpe.gridbeans.ErrorSet;
import com.intel.gpe.gridbeans.IGridBeanModel;
import com.intel.gpe.gridbeans.plugins.DataSetException;
import com.intel.gpe.gridbeans.plugins.TranslationException;
import com.intel.gpe.gridbeans.plugins.swing.panels.GridBeanPanel;
import com.intel.gpe.util.defaults.preferences.INode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public abstract class GridBeanPlugin {

    private static final Map<String, Icon> ICONS = new HashMap<String, Icon>();

    private INode parameter;

    private final List<GridBeanPanel> inputPanels = new ArrayList<GridBeanPanel>();

    private final List<GridBeanPanel> outputPanels = new ArrayList<GridBeanPanel>();

    public void initialize(Client client, INode node) {
        this.parameter = node;
    }

    public abstract Icon getIcon();

    public INode getParameter() {
        return parameter;
    }

    public void addInputPanel(GridBeanPanel panel) {
        inputPanels.add(panel);
    }

    public void addOutputPanel(GridBeanPanel panel) {
        outputPanels.add(panel);
    }

    public List<GridBeanPanel> getInputPanels() {
        return inputPanels;
    }

    public List<GridBeanPanel> getOutputPanels() {
        return outputPanels;
    }

    /** The icon at path beside base, made once. */
    protected Icon getOrCreateIcon(Class<?> base, String path) {
        return ICONS.computeIfAbsent(base.getName() + "/" + path, k -> new ImageIcon(base.getResource(path)));
    }

    private List<GridBeanPanel> allPanels() {
        List<GridBeanPanel> all = new ArrayList<GridBeanPanel>(inputPanels);
        all.addAll(outputPanels);
        return all;
    }

    public void setGridBeanModel(IGridBeanModel model) {
        for (GridBeanPanel panel : allPanels()) {
            panel.setGridBeanModel(model);
        }
    }

    public void load(Client client) throws DataSetException, TranslationException {
        for (GridBeanPanel panel : allPanels()) {
            panel.load(client);
        }
    }

    public void updateValues(Client client) {
        for (GridBeanPanel panel : allPanels()) {
            panel.updateValues(client);
        }
    }

    public void validate(ErrorSet errors) {
        for (GridBeanPanel panel : inputPanels) {
            panel.validate(errors);
        }
    }

    public void store() throws DataSetException, TranslationException {
        for (GridBeanPanel panel : inputPanels) {
            panel.store();
        }
    }
}
