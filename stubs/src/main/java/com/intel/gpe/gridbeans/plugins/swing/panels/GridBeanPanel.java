// Stand-in for the GPE client API (see README, stubs/): a panel whose controls are linked to GridBean values by name.
package com.intel.gpe.gridbeans.plugins.swing.panels;

import com.intel.gpe.clients.api.Client;
import com.intel.gpe.gridbeans.ErrorSet;
import com.intel.gpe.gridbeans.IGridBeanModel;
import com.intel.gpe.gridbeans.plugins.DataSetException;
import com.intel.gpe.gridbeans.plugins.IValueTranslator;
import com.intel.gpe.gridbeans.plugins.IValueValidator;
import com.intel.gpe.gridbeans.plugins.TranslationException;
import com.intel.gpe.util.defaults.preferences.INode;
import com.intel.gpe.util.swing.controls.configurable.TextEditor;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.xml.namespace.QName;

public class GridBeanPanel extends JPanel {

    /** Used where a key has no translator of its own. */
    private static final IValueTranslator UNCHANGED = new IValueTranslator() {
        public Object translateTo(Object v) {
            return v;
        }

        public Object translateFrom(Object v, Object oldValue) {
            return v;
        }
    };

    private final Client client;

    private final INode node;

    private IGridBeanModel gridBeanModel;

    private final Map<QName, JComponent> controls = new LinkedHashMap<QName, JComponent>();

    private final Map<QName, JLabel> labels = new HashMap<QName, JLabel>();

    private final Map<QName, IValueTranslator> translators = new HashMap<QName, IValueTranslator>();

    private final Map<QName, IValueValidator> validators = new LinkedHashMap<QName, IValueValidator>();

    private final Map<QName, String> descriptions = new HashMap<QName, String>();

    public GridBeanPanel(Client client, String name, INode node) {
        this.client = client;
        this.node = node;
        setName(name);
    }

    public Client getClient() {
        return client;
    }

    public INode getNode() {
        return node;
    }

    public IGridBeanModel getGridBeanModel() {
        return gridBeanModel;
    }

    public void setGridBeanModel(IGridBeanModel gridBeanModel) {
        this.gridBeanModel = gridBeanModel;
    }

    public void linkTextField(QName key, JTextField field) {
        controls.put(key, field);
    }

    public void linkTextFieldWithLabel(QName key, JTextField field, JLabel label) {
        controls.put(key, field);
        labels.put(key, label);
    }

    public void linkJobNameTextField(QName key, JTextField field) {
        controls.put(key, field);
    }

    public void linkTextEditor(QName key, TextEditor editor) {
        controls.put(key, editor);
    }

    /** A change of the box is stored into the model at once. */
    public void linkCheckBox(QName key, JCheckBox box) {
        controls.put(key, box);
        box.addItemListener(e -> storeNow(key));
    }

    /** A change of the choice is stored into the model at once. */
    public void linkComboBox(QName key, JComboBox<?> box) {
        controls.put(key, box);
        box.addItemListener(e -> storeNow(key));
    }

    private void storeNow(QName key) {
        if (gridBeanModel != null) {
            try {
                gridBeanModel.set(key, getValue(key));
            } catch (TranslationException e) {
                client.showException(e.getMessage(), e);
            }
        }
    }

    public void setValueTranslator(QName key, IValueTranslator translator) {
        translators.put(key, translator);
    }

    public void setValueValidator(QName key, IValueValidator validator) {
        validators.put(key, validator);
    }

    public void setDescription(QName key, String description) {
        descriptions.put(key, description);
    }

    public void setEnabled(QName key, boolean enabled) {
        controls.get(key).setEnabled(enabled);
        if (labels.containsKey(key)) {
            labels.get(key).setEnabled(enabled);
        }
    }

    /** Offers values in a linked combo box; its chosen item stays when still offered. */
    @SuppressWarnings("unchecked")
    public void setPossibleValues(QName key, List<?> values) {
        JComboBox<Object> box = (JComboBox<Object>) controls.get(key);
        Object chosen = box.getSelectedItem();
        box.setModel(new DefaultComboBoxModel<Object>(values.toArray()));
        if (values.contains(chosen)) {
            box.setSelectedItem(chosen);
        }
    }

    private IValueTranslator translator(QName key) {
        return translators.getOrDefault(key, UNCHANGED);
    }

    private Object controlValue(QName key) {
        JComponent control = controls.get(key);
        if (control instanceof JTextField) {
            return ((JTextField) control).getText();
        } else if (control instanceof JCheckBox) {
            return ((JCheckBox) control).isSelected();
        } else if (control instanceof JComboBox) {
            return ((JComboBox<?>) control).getSelectedItem();
        }
        return ((TextEditor) control).getFile();
    }

    /** The model value for what the control shows. */
    public Object getValue(QName key) throws TranslationException {
        return translator(key).translateFrom(controlValue(key), gridBeanModel == null ? null : gridBeanModel.get(key));
    }

    /** Shows the model value v in the control; null clears it. */
    public void setValue(QName key, Object v) throws TranslationException {
        Object shown = v == null ? null : translator(key).translateTo(v);
        JComponent control = controls.get(key);
        if (control instanceof JTextField) {
            ((JTextField) control).setText(shown == null ? "" : shown.toString());
        } else if (control instanceof JCheckBox) {
            ((JCheckBox) control).setSelected(Boolean.TRUE.equals(shown));
        } else if (control instanceof JComboBox) {
            ((JComboBox<?>) control).getModel().setSelectedItem(shown);
        } else {
            ((TextEditor) control).setFile((File) shown);
        }
    }

    public void load(Client client) throws DataSetException, TranslationException {
        for (QName key : controls.keySet()) {
            setValue(key, gridBeanModel.get(key));
        }
    }

    public void updateValues(Client client) {
    }

    public void store() throws DataSetException, TranslationException {
        for (QName key : controls.keySet()) {
            gridBeanModel.set(key, getValue(key));
        }
    }

    /** Checks a linked value as the panel shows it, any other as the model holds it. */
    public void validate(ErrorSet errors) {
        for (Map.Entry<QName, IValueValidator> entry : validators.entrySet()) {
            QName key = entry.getKey();
            Object value = controls.containsKey(key) ? controlValue(key) : gridBeanModel.get(key);
            if (!entry.getValue().isValid(value)) {
                errors.add("Invalid value for " + descriptions.getOrDefault(key, key.getLocalPart()));
            }
        }
    }
}
