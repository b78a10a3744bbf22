/*
 * Connects the Blender grid bean to the Swing client. After the base initialization, it adds an
 * options input panel and an image output panel, both bound to the node from getParameter(). Its
 * icon comes from the same resource as the grid bean's.
 */
package de.tordefen.gpe.gridbeans.blender.plugin;

import com.intel.gpe.clients.api.Client;
import com.intel.gpe.gridbeans.blender.plugin.OutputPanel;
import com.intel.gpe.gridbeans.plugins.swing.GridBeanPlugin;
import com.intel.gpe.util.defaults.preferences.INode;

import de.tordefen.gpe.gridbeans.blender.BlenderGridBean;

import javax.swing.Icon;

public class BlenderPlugin extends GridBeanPlugin {

    @Override
    public void initialize(Client client, INode node) {
        super.initialize(client, node);
        this.addInputPanel(new OptionsPanel(client, this.getParameter()));
        this.addOutputPanel(new OutputPanel(client, this.getParameter()));
    }

    public Icon getIcon() {
        return getOrCreateIcon(BlenderGridBean.class, "images/blender.gif");
    }

}
