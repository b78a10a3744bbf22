/*
 * Builds a sub-panel of four checkboxes for the debug, profiling, timing and verbose run options.
 * Each box is bound to its parameter on the parent GridBeanPanel, which handles value linking,
 * translation and error reporting. This panel only lays the boxes out in two columns.
 */
package de.tordefen.gpe.gridbeans.script.plugin;

import com.intel.gpe.gridbeans.plugins.DataSetException;
import com.intel.gpe.gridbeans.plugins.swing.panels.GridBeanPanel;
import com.intel.gpe.util.defaults.preferences.INode;
import com.intel.gpe.util.swing.LayoutTools;

import de.tordefen.gpe.gridbeans.script.ScriptConstants;
import de.tordefen.gpe.gridbeans.script.i18n.ScriptMessages;
import de.tordefen.gpe.gridbeans.script.i18n.ScriptMessagesKeys;
import de.tordefen.gridbeans.script.translators.BooleanToNullStringValueTranslator;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.MessageFormat;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class ScriptRuntimeOptionsPanel extends JPanel implements ScriptConstants {

	private static final long serialVersionUID = -4029292045919210844L;

	private GridBeanPanel parentPanel;

	public ScriptRuntimeOptionsPanel(GridBeanPanel parentPanel, INode configuration) {
		// The parent must be set before buildComponents, which links every box through it.
		this.parentPanel = parentPanel;
		
		try {
			buildComponents();
		} catch (DataSetException e) {
			// Errors go through the parent's client, since this plain JPanel has none of its own.
			parentPanel.getClient().showException(
					MessageFormat.format(
							ScriptMessages.getString(ScriptMessagesKeys.Error_creating_input_panel),
							getName()), e);
		}
	}

	private void buildComponents() throws DataSetException {
		
		//=======================================================================
		// two columns: c1 for the left, c2 for the right check box
		GridBagConstraints c1 = 
			LayoutTools.makegbc(0, GridBagConstraints.RELATIVE, 1, 0, false);
		GridBagConstraints c2 = 
			LayoutTools.makegbc(1, GridBagConstraints.RELATIVE, 1, 0, true);
		
		this.setLayout(new GridBagLayout());
		
		JCheckBox debugCheckBox = new JCheckBox("Run in debug mode");
		// Adds alternate between c1 and c2, so the boxes alternate between the left and right
		// columns.
		add(debugCheckBox,c1);
		parentPanel.linkCheckBox(DEBUG, debugCheckBox);
		// Each box gets the same translator, which converts between its checked state and the
		// stored string value.
		parentPanel.setValueTranslator(DEBUG, BooleanToNullStringValueTranslator.getInstance());

		JCheckBox profilingCheckBox = new JCheckBox("Run with profiling");
		add(profilingCheckBox,c2);
		parentPanel.linkCheckBox(PROFILING, profilingCheckBox);
		parentPanel.setValueTranslator(PROFILING, BooleanToNullStringValueTranslator.getInstance());
		
		JCheckBox timingCheckBox = new JCheckBox("Run with timing");
		add(timingCheckBox,c1);
		parentPanel.linkCheckBox(TIMING, timingCheckBox);
		parentPanel.setValueTranslator(TIMING, BooleanToNullStringValueTranslator.getInstance());
		
		JCheckBox verboseCheckBox = new JCheckBox("Verbose execution");
		add(verboseCheckBox,c2);
		parentPanel.linkCheckBox(VERBOSE, verboseCheckBox);
		parentPanel.setValueTranslator(VERBOSE, BooleanToNullStringValueTranslator.getInstance());
	}
	
	
}
