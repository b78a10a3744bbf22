/*
 * Shows a grid with one row for each of four job resources: an enable box, a request field, a unit
 * label, and read-only minimum, maximum and default fields, all bound to grid bean parameters
 * through QNAMES. When values are refreshed, updateValues reads the selected target system's
 * resource property document and passes it to updateResources. updateResources takes each
 * resource's last matching JSDL element through getRange and converts memory to megabytes. It then
 * fits a validator to the request field and fills the three range fields. CheckBoxListener links
 * each row's box to its request field.
 */
package de.tordefen.gpe.gridbeans.script.plugin;

import com.intel.gpe.clients.api.Client;
import com.intel.gpe.clients.api.TargetSystemClient;
import com.intel.gpe.clients.api.jsdl.RangeValueType;
import com.intel.gpe.gridbeans.ErrorSet;
import com.intel.gpe.gridbeans.plugins.DataSetException;
import com.intel.gpe.gridbeans.plugins.IValueValidator;
import com.intel.gpe.gridbeans.plugins.TranslationException;
import com.intel.gpe.gridbeans.plugins.swing.panels.GridBeanPanel;
import com.intel.gpe.gridbeans.plugins.translators.StringValueTranslator;
import com.intel.gpe.gridbeans.plugins.validators.NullOrDoubleValueValidator;
import com.intel.gpe.util.defaults.preferences.INode;

import de.tordefen.gpe.gridbeans.plugins.validators.NullOrRangeValueValidator;
import de.tordefen.gpe.gridbeans.script.ScriptConstants;
import de.tordefen.gpe.gridbeans.script.i18n.ScriptMessages;
import de.tordefen.gpe.gridbeans.script.i18n.ScriptMessagesKeys;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ScriptResourcesPanel extends GridBeanPanel implements
		ScriptConstants {

	private static final long serialVersionUID = -5190054028770382815L;

	/**
	 * Headers follow the order in which each row adds its components: box, label, request, unit,
	 * then the three range fields.
	 */
	protected static String[] COLUMN_NAMES = {"Enabled","Name","Request","Units","Minimum","Maximum","Default"};
	protected static String[] RESOURCES = {"Nodes","Processors","Memory","CPU Time"};
	protected static String[] UNITS = {"Nodes","Processors per Node","Megabytes per Node","CPU seconds"};
	/**
	 * Each row holds five names in fixed slots: 0 the enable flag, 1 the request, 2 minimum, 3
	 * maximum and 4 exact (shown as Default). Rows are indexed by the same i as RESOURCES and
	 * UNITS, so the three arrays must stay in the same order.
	 */
	protected static QName[][] QNAMES = {
		{
			SET_TOTAL_RESOURCE_COUNT,
			TOTAL_RESOURCE_COUNT,
			MIN_TOTAL_RESOURCE_COUNT,
			MAX_TOTAL_RESOURCE_COUNT,
			EXACT_TOTAL_RESOURCE_COUNT
		},
		{
			SET_INDIVIDUAL_CPU_COUNT,
			INDIVIDUAL_CPU_COUNT,
			MIN_INDIVIDUAL_CPU_COUNT,
			MAX_INDIVIDUAL_CPU_COUNT,
			EXACT_INDIVIDUAL_CPU_COUNT
		},
		{
			SET_INDIVIDUAL_PHYSICAL_MEMORY,
			INDIVIDUAL_PHYSICAL_MEMORY,
			MIN_INDIVIDUAL_PHYSICAL_MEMORY,
			MAX_INDIVIDUAL_PHYSICAL_MEMORY,
			EXACT_INDIVIDUAL_PHYSICAL_MEMORY
		},
		{
			SET_INDIVIDUAL_CPU_TIME,
			INDIVIDUAL_CPU_TIME,
			MIN_INDIVIDUAL_CPU_TIME,
			MAX_INDIVIDUAL_CPU_TIME,
			EXACT_INDIVIDUAL_CPU_TIME
		}
	};
	
	
	protected JLabel[] rscLabels = new JLabel[RESOURCES.length];
	protected JTextField[] rscRequests = new JTextField[RESOURCES.length];
	protected JLabel[] rscUnits = new JLabel[RESOURCES.length];
	/**
	 * Second index 0..2 maps to QNAMES slots 2..4, so index 2 holds the exact value shown under
	 * Default.
	 */
	protected JTextField[][] rscRanges = new JTextField[RESOURCES.length][3];
	
	
	/**
	 * One listener is shared by every row's box and finds the row from the box's action command.
	 */
	protected CheckBoxListener cbxListener = new CheckBoxListener();
	
	
	public ScriptResourcesPanel(Client client, INode configuration) {
		
		
		super(client, "Resources", configuration);
		
		try {
			buildComponents();
		} catch (DataSetException e) {
			// On failure the panel may be only partly built; the error is shown through the
			// client, not thrown.
			client.showException(
					MessageFormat.format(
							ScriptMessages.getString(ScriptMessagesKeys.Error_creating_input_panel),
							getName()), e);
		}
	}

	private void buildComponents() throws DataSetException {

		// Table selection colours and focus border make the header labels look like a table
		// header.
		Color headerBackground = UIManager.getLookAndFeelDefaults().getColor("Table.selectionBackground");
		Color headerForeground = UIManager.getLookAndFeelDefaults().getColor("Table.selectionForeground");
		Border headerBorder = UIManager.getLookAndFeelDefaults().getBorder("Table.focusCellHighlightBorder");
		
		//=======================================================================
		JPanel capacitiesPanel = new JPanel();
		capacitiesPanel.setBorder(new TitledBorder("Capacities"));
		capacitiesPanel.setLayout(new GridBagLayout());
		Insets insets = new Insets(0,1,0,1);
		
		// c1 adds no extra width; c2 has weight 1 so text fields stretch; c3 has gridwidth 0,
		// which is REMAINDER and ends the row.
		GridBagConstraints c1 = new GridBagConstraints(GridBagConstraints.RELATIVE,
				GridBagConstraints.RELATIVE, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, insets, 0, 0);

		GridBagConstraints c2 = new GridBagConstraints(GridBagConstraints.RELATIVE,
				GridBagConstraints.RELATIVE, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, insets, 0, 0);

		GridBagConstraints c3 = new GridBagConstraints(GridBagConstraints.RELATIVE,
				GridBagConstraints.RELATIVE, 0, 1, 1, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, insets, 0, 0);
		
		for (int i = 0 ; i < COLUMN_NAMES.length; i++) {
			JLabel header = new JLabel(COLUMN_NAMES[i],JLabel.CENTER);
			header.setOpaque(true);
			header.setBackground(headerBackground);
			header.setForeground(headerForeground);
			header.setBorder(headerBorder);
			// Only the last header uses c3, so the first resource row starts on a new line.
			GridBagConstraints c = i < COLUMN_NAMES.length - 1 ? c1 : c3;
			capacitiesPanel.add(header,c);
		}
		

		for (int i = 0; i<RESOURCES.length; i++) {		
			JCheckBox cbx = new JCheckBox();
			// The row index is stored as the action command so CheckBoxListener can find the
			// matching request field.
			cbx.setActionCommand(String.valueOf(i));
			cbx.addItemListener(cbxListener);
			linkCheckBox(QNAMES[i][0], cbx);
			capacitiesPanel.add(cbx,c1);
			
			rscLabels[i] = new JLabel(RESOURCES[i]);
			capacitiesPanel.add(rscLabels[i],c1);
			
			rscRequests[i] = new JTextField(10);
			// The request field stays disabled until its row's box is selected.
			rscRequests[i].setEnabled(false);
			capacitiesPanel.add(rscRequests[i],c2);
			linkTextField(QNAMES[i][1],rscRequests[i]);
			setValueTranslator(QNAMES[i][1], StringValueTranslator.getInstance());
			// The resource name is set in quotes as this parameter's description.
			setDescription(QNAMES[i][1], '"'+RESOURCES[i]+'"');
			
			rscUnits[i] = new JLabel(UNITS[i]);
			capacitiesPanel.add(rscUnits[i],c1);
			
			for (int j = 0; j<3; j++) {
				rscRanges[i][j] = new JTextField(10);
				linkTextField(QNAMES[i][j+2], rscRanges[i][j]);
				// Range fields are read-only; only updateResources fills them from the target
				// system.
				rscRanges[i][j].setEditable(false);
				
				// The third range field (Default) uses c3 to close the row.
				GridBagConstraints c = j < 2 ? c2 : c3;
				capacitiesPanel.add(rscRanges[i][j],c);
			}
		}
		
		//================================================================	

		this.setLayout(new BorderLayout());
		this.add(capacitiesPanel,BorderLayout.CENTER);
	}

	@Override
	public void updateValues(Client client) {
		super.updateValues(client);
		
		TargetSystemClient tssClient = client.getSelectedTargetSystem();
		// With no target system selected, the range fields and validators keep their earlier
		// state.
		if (tssClient==null) return;
		
		String tssName = null;
		try {
			// The name is needed only for the error message below; if it cannot be read, the
			// update stops.
			tssName = tssClient.getName();
		} catch (Exception e) {
			client.showException(ScriptMessages.getString(ScriptMessagesKeys.Failure_getting_tss), e);
			return;
		}
		
		try {
			Element resources = tssClient.getResourcePropertyDocument();
			updateResources(resources);

		} catch (Exception e) {
			client.showException(
					MessageFormat.format(
							ScriptMessages.getString(ScriptMessagesKeys.Failure_getting_resources),
							tssName), e);
		}

	}

	/**
	 * Inserts resources into the GUI.
	 * @param resources
	 * @throws Exception
	 */
	public void updateResources(Element resources) throws Exception {
		

		
		// set resource ranges and default values
		for ( int i = 0; i < RESOURCES.length; i++) {

			// The request parameter's local part doubles as the JSDL element name.
			// getElementsByTagName matches the qualified name, so the document must use the "jsdl"
			// prefix.
			String name = QNAMES[i][1].getLocalPart();
			
			try {
				RangeValueType range = getRange(resources, "jsdl:"+name);
				
				
				if (range != null) {

					// Below, a lower bound of negative infinity and an upper or exact value of
					// positive infinity count as not given.
					double min = range.getLowerBound();
					double max = range.getUpperBound();
					double exact = range.getExact();

					// Memory is divided by 1048576 to match the Megabytes unit shown, e.g.
					// 1073741824 becomes 1024.0.
					if (name.equals("IndividualPhysicalMemory")) {				
						if (min!=Double.NEGATIVE_INFINITY) min = min/(1024*1024);
						if (max!=Double.POSITIVE_INFINITY) max = max/(1024*1024);
						if (exact!=Double.POSITIVE_INFINITY) exact = exact/(1024*1024);
					}

					// set validator for value
					IValueValidator validator = (min==Double.NEGATIVE_INFINITY&&max==Double.POSITIVE_INFINITY) ? NullOrDoubleValueValidator.getInstance() : new NullOrRangeValueValidator(min, max);	
					setValueValidator(QNAMES[i][1],validator);
					
					
					// set default ranges
					if (min!=Double.NEGATIVE_INFINITY) {						
						// String.valueOf writes doubles with a decimal part, e.g. "2.0"; a bound
						// that is not given leaves its field unchanged.
						setValue(QNAMES[i][2], String.valueOf(min));
					}
					
					if (max!=Double.POSITIVE_INFINITY) {						
						setValue(QNAMES[i][3], String.valueOf(max));
					}
					if (exact!=Double.POSITIVE_INFINITY) {						
						setValue(QNAMES[i][4], String.valueOf(exact));
					}
					
				} else {
					// With no element, the request accepts any number or nothing, and all three
					// range fields (slots 2 to 4) are cleared.
					setValueValidator(QNAMES[i][1],NullOrDoubleValueValidator.getInstance());
					for ( int j = 2; j < QNAMES[i].length; j++ ) {
						setValue(QNAMES[i][j], "");
					}
				}
				
				
				
			} catch(Exception e) {
				// Any failure, such as non-numeric text, is rethrown with the resource name and
				// ends the loop, so later resources are not updated.
				throw new NumberFormatException(
						MessageFormat.format(
								ScriptMessages.getString(ScriptMessagesKeys.Invalid_resource_value),
								name,
								e.getMessage()));
			}
		}
	}

	/**
	 * Returns the range defined by the element with the given tagName.
	 * If tagName occurs mutiple times, the *last* occurence will be taken.
	 * @param resources
	 * @param tagName
	 * @return The range
	 */
	protected static RangeValueType getRange(Element resources, String tagName) throws NumberFormatException {
		// Null is returned when no element matches or the last match is not an element. Otherwise
		// only Exact and Range/LowerBound/UpperBound children are read, by local name; other
		// children are ignored and a later duplicate overrides an earlier one.
		RangeValueType range = null;
		
		NodeList list = resources.getElementsByTagName(tagName);
		int count = list.getLength();
		if (count>0) {
			Node node = list.item(count-1);
			if (node.getNodeType()==Node.ELEMENT_NODE) {
				range = new RangeValueType();
				NodeList children = node.getChildNodes();
				for (int j = 0; j < children.getLength(); j++) {
					node = children.item(j);
					if (node.getNodeType()==Node.ELEMENT_NODE) {
						double value;
						String localName = node.getLocalName();
						if (localName.equals("Exact")) {
							// The number must be the element's first child node;
							// Double.parseDouble throws NumberFormatException on anything else.
							value = Double.parseDouble(node.getFirstChild()
									.getNodeValue());
							range.setExact(value);
						} else if (localName.equals("Range")) {
							NodeList rangeList = node.getChildNodes();
							for (int k = 0; k < rangeList.getLength(); k++) {
								node = rangeList.item(k);
								if (node.getNodeType()==Node.ELEMENT_NODE) {
									value = Double.parseDouble(node.getFirstChild()
											.getNodeValue());
									localName = node.getLocalName();
									if (localName.equals("LowerBound")) {
										range.setLowerBound(value);
									} else if (localName.equals("UpperBound")) {
										range.setUpperBound(value);
									}
								}
							}
						}
					}
				}
			}	
		}
		
		return range;
	}

	/**
	 * These overrides only delegate to GridBeanPanel.
	 */
	@Override
	public void load(Client client) throws DataSetException,
			TranslationException {
		super.load(client);
	}

	@Override
	public void store() throws DataSetException, TranslationException {
		super.store();
	}

	@Override
	public void validate(ErrorSet errors) {
		super.validate(errors);
	}

	class CheckBoxListener implements ItemListener {
		public void itemStateChanged(ItemEvent evt) {
			JCheckBox cbx = (JCheckBox) evt.getSource();
			boolean sel = cbx.isSelected();
			int i = Integer.parseInt(cbx.getActionCommand());
			// Selecting a box enables its row's request field; clearing it disables the field
			// again.
			rscRequests[i].setEnabled(sel);
		}
	}
	
}
