/*
 * Builds the Blender job's input form: text fields for job name, scene, frame, format, start and
 * end, plus an Animate check box. Each control is linked to its grid bean parameter and given a
 * value translator. The check box drives updateEnabledState. That method switches between
 * single-frame mode (frame 1 and editable, start and end disabled) and animation mode (frame
 * cleared and disabled, start and end enabled). The state is applied once after every link is
 * made, and again on each toggle.
 */
package de.tordefen.gpe.gridbeans.blender.plugin;

import com.intel.gpe.clients.api.Client;
import com.intel.gpe.gridbeans.IGridBean;
import com.intel.gpe.gridbeans.parameters.IEnvironmentVariableParameterValue;
import com.intel.gpe.gridbeans.plugins.DataSetException;
import com.intel.gpe.gridbeans.plugins.swing.panels.GridBeanPanel;
import com.intel.gpe.gridbeans.plugins.translators.StringValueTranslator;
import com.intel.gpe.util.defaults.preferences.INode;
import com.intel.gpe.util.swing.LayoutTools;

import de.tordefen.gpe.gridbeans.blender.BlenderGridBean;
import de.tordefen.gridbeans.script.translators.BooleanToNullStringValueTranslator;
import de.tordefen.gridbeans.script.translators.NullStringValueTranslator;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class OptionsPanel extends GridBeanPanel  {

	public OptionsPanel(Client client, INode parameter) {
		super(client,"Options",parameter);
		// A DataSetException from linking is shown to the user instead of being thrown, so the
		// panel is still created, possibly with only part of its fields linked.
		try {
			buildComponents();
		} catch (DataSetException e) {
			getClient().showException("Error creating plugin input panel",e);
		}
	}

	private void buildComponents() throws DataSetException{
		setLayout(new GridBagLayout());
		
		final JTextField jobNameField = new JTextField("Blender");
		jobNameField.setToolTipText("Enter Task Name");
		add(new JLabel("Job Name:"),LayoutTools.makegbc(0, 0, 1, 0, false));
		GridBagConstraints c = LayoutTools.makegbc(1, 0, 1, 0, true) ;
		// REMAINDER makes the field fill the rest of its row.
		c.gridwidth = GridBagConstraints.REMAINDER;
		add(jobNameField,c);
		// The field's initial text "Blender" matches the default job name that BlenderGridBean
		// sets.
		linkJobNameTextField(IGridBean.JOBNAME,jobNameField);
		
		final JTextField sceneField = new JTextField("");
		add(new JLabel("Scene:"),LayoutTools.makegbc(0, 1, 1, 0, false));
		c = LayoutTools.makegbc(1, 1, 1, 0, true) ;
		c.gridwidth = GridBagConstraints.REMAINDER;
		add(sceneField,c);
		linkTextField(BlenderGridBean.SCENE, sceneField);
		setValueTranslator(BlenderGridBean.SCENE, NullStringValueTranslator.getInstance());
		
		
		final JLabel frameLabel = new JLabel("Frame:");
		final JTextField frameField = new JTextField("1", 10);
		add(frameLabel,LayoutTools.makegbc(1, 2, 1, 0, false));
		add(frameField,LayoutTools.makegbc(2, 2, 1, 0, true));
		linkTextFieldWithLabel(BlenderGridBean.FRAME, frameField, frameLabel);
		setValueTranslator(BlenderGridBean.FRAME, NullStringValueTranslator.getInstance());

		
		JTextField formatField = new JTextField("PNG", 10);
		
		add(new JLabel("Format:"), LayoutTools.makegbc(3, 2, 1, 0, false));
		add(formatField,LayoutTools.makegbc(4, 2, 1, 0, true));
		linkTextField(BlenderGridBean.FORMAT, formatField);
		setValueTranslator(BlenderGridBean.FORMAT, StringValueTranslator.getInstance());

		final JCheckBox animateCheckBox = new JCheckBox("Animate");
		animateCheckBox.setEnabled(true);
		
		// The listener is registered before linkCheckBox. If linking sets the box from the stored
		// value, that change already updates the enabled state.
		animateCheckBox.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent e) {
				updateEnabledState();
			}

		});
		
		add(animateCheckBox, LayoutTools.makegbc(0, 3, 1, 0, false));
		linkCheckBox(BlenderGridBean.ANIMATE, animateCheckBox);
		setValueTranslator(BlenderGridBean.ANIMATE, BooleanToNullStringValueTranslator.getInstance());

		final JLabel startLabel = new JLabel("Start:", JLabel.LEADING);
		JTextField startField = new JTextField("1");
		
		add(startLabel,LayoutTools.makegbc(1, 3, 1, 0, false));
		add(startField,LayoutTools.makegbc(2, 3, 1, 0, true));
		linkTextFieldWithLabel(BlenderGridBean.START, startField, startLabel);
		setValueTranslator(BlenderGridBean.START, StringValueTranslator.getInstance());

		final JLabel endLabel = new JLabel("End:", JLabel.LEADING);
		JTextField endField = new JTextField("1");
		
		add(endLabel,LayoutTools.makegbc(3, 3, 1, 0, false));
		add(endField,LayoutTools.makegbc(4, 3, 1, 0, true));
		linkTextFieldWithLabel(BlenderGridBean.END, endField, endLabel);
		setValueTranslator(BlenderGridBean.END, StringValueTranslator.getInstance());

		// This call runs after all fields are linked, so FRAME, START and END exist as linked
		// parameters when their values and enabled states are set.
		updateEnabledState();

	}
	
	/**
	 * Reads ANIMATE in either of two stored forms. A String goes to Boolean.parseBoolean, so only
	 * "true" (any case) turns animation on. An environment-variable value counts as on whenever
	 * its internal string is non-null, even if it is "", which fits the null initial value meaning
	 * off. Any other type, or null, leaves "false". All exceptions end in the client's error
	 * dialog.
	 */
	private void updateEnabledState() {
		try {

			String value = "false";
			if (getValue(BlenderGridBean.ANIMATE) instanceof String) {
				value = (String) getValue(BlenderGridBean.ANIMATE);
			} else if (getValue(BlenderGridBean.ANIMATE) instanceof IEnvironmentVariableParameterValue) {
				value = ((IEnvironmentVariableParameterValue)getValue(BlenderGridBean.ANIMATE)).getVariableValue().getInternalString();
				if (value != null) {
					value = "true";
				}
			} 
			
			boolean animate = Boolean.parseBoolean(value);
			if (animate) {
				// FRAME is overwritten on every call, including the one made while the panel is
				// built. A stored frame of 42 with animation off becomes 1, and turning animation
				// on clears it.
				setValue(BlenderGridBean.FRAME, NullStringValueTranslator.getInstance().translateTo(""));
			} else {
				setValue(BlenderGridBean.FRAME, NullStringValueTranslator.getInstance().translateTo("1"));
			}

			// START and END are editable only in animation mode, while FRAME is editable only
			// outside it, so just one of the two frame choices can be changed at a time.
			setEnabled(BlenderGridBean.START, animate);
			setEnabled(BlenderGridBean.END, animate);
			setEnabled(BlenderGridBean.FRAME, !animate);
		} catch (Exception e) {
			getClient().showException("Error updating enabled state in Blender GridBean", e);
		}
	}


}
