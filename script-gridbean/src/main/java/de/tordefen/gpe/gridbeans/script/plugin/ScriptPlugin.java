/*
 * Registers the script grid bean's Swing plugin: after the base initialization it adds the script
 * input panel and then the resources panel, both built with the node from getParameter(), and it
 * supplies the script icon.
 */
package de.tordefen.gpe.gridbeans.script.plugin;

import com.intel.gpe.clients.api.Client;
import com.intel.gpe.gridbeans.plugins.swing.GridBeanPlugin;
import com.intel.gpe.util.defaults.preferences.INode;

import de.tordefen.gpe.gridbeans.script.ScriptConstants;

import javax.swing.Icon;

public class ScriptPlugin extends GridBeanPlugin
{

    @Override
    public void initialize(Client client, INode node) {

        super.initialize(client, node);

        // add input panel
        addInputPanel(new ScriptInputPanel(client, getParameter()));
        addInputPanel(new ScriptResourcesPanel(client, getParameter()));
    }
    
    public Icon getIcon()
    {
        return ScriptConstants.SCRIPT_ICON;
    }

}
