/*
 * Builds the Swing input panel for a script job, linking a job name field, application name and
 * version combo boxes, an arguments field, a script text editor and a runtime options panel to
 * grid bean model keys. On load the inherited values are filled in first. The selected target
 * system's applications are then passed through ScriptApplicationsFilter and grouped into a static
 * map from each name to its versions, led by "any version", and item events on the name box use
 * that map to refresh the version choices. store copies the editor text, name and version into the
 * model, and validate normalizes and saves the script before the inherited checks run.
 */
package de.tordefen.gpe.gridbeans.script.plugin;

import com.intel.gpe.clients.api.Application;
import com.intel.gpe.clients.api.Client;
import com.intel.gpe.clients.api.TargetSystemClient;
import com.intel.gpe.gridbeans.ErrorSet;
import com.intel.gpe.gridbeans.IGridBean;
import com.intel.gpe.gridbeans.IGridBeanModel;
import com.intel.gpe.gridbeans.plugins.DataSetException;
import com.intel.gpe.gridbeans.plugins.TranslationException;
import com.intel.gpe.gridbeans.plugins.swing.panels.GridBeanPanel;
import com.intel.gpe.gridbeans.plugins.translators.GPELocalFileValueTranslator;
import com.intel.gpe.gridbeans.plugins.translators.StringValueTranslator;
import com.intel.gpe.gridbeans.plugins.validators.FileIsReadableAndNotDirectoryValidator;
import com.intel.gpe.gridbeans.plugins.validators.FileSetValidator;
import com.intel.gpe.util.defaults.preferences.INode;
import com.intel.gpe.util.defaults.preferences.NodeImpl;

import de.tordefen.gpe.gridbeans.plugins.validators.ApplNameValidator;
import de.tordefen.gpe.gridbeans.plugins.validators.ApplVersionValidator;
import de.tordefen.gpe.gridbeans.script.ScriptConstants;
import de.tordefen.gpe.gridbeans.script.ScriptGridBean;
import de.tordefen.gpe.gridbeans.script.i18n.ScriptMessages;
import de.tordefen.gpe.gridbeans.script.i18n.ScriptMessagesKeys;
import de.tordefen.gridbeans.script.translators.NullStringValueTranslator;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class ScriptInputPanel extends GridBeanPanel implements ScriptConstants, ItemListener {

    private static final long serialVersionUID = 5602412418895870914L;

    /**
     * Shared by all instances and replaced with an empty map each time a panel is built;
     * updateAvailableScriptTypes gives every name it finds a fresh list, while names from an
     * earlier target system keep their old entries.
     */
    static HashMap<String, List<String>> map;

    private ScriptRuntimeOptionsPanel runOptionsPanel;
    private ScriptTextEditor editor;
    private JComboBox shellComboBoxNames;
    private JComboBox shellComboBoxVersions;

    /**
     * A DataSetException while building is reported through the client instead of thrown, so the
     * panel object still exists with only the components added before the failure.
     */
    public ScriptInputPanel(Client client, INode node) {
        super(client, "Script Input", node);
        try {
            buildComponents();
        }
        catch (DataSetException e) {
            client.showException(MessageFormat.format(ScriptMessages.getString(ScriptMessagesKeys.Error_creating_input_panel), getName()),
                    e);
        }
    }

    private void buildComponents() throws DataSetException {

        map = new HashMap<String, List<String>>();
        JPanel genPanel = new JPanel();
        genPanel.setLayout(new GridBagLayout());
        // Column 0 holds labels and gets no extra space, while column 1 takes all spare width;
        // RELATIVE rows put each add below the one before, so each label and field pair forms a
        // row.
        GridBagConstraints c1 = new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 1, 1, 1), 0, 0);
        GridBagConstraints c2 = new GridBagConstraints(1, GridBagConstraints.RELATIVE, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 1, 1, 1), 0, 0);

        // Task name
        JTextField nameTextField = new JTextField("Script", 20);
        nameTextField.setToolTipText("Enter Task Name");
        genPanel.add(new JLabel("Name:"), c1);
        genPanel.add(nameTextField, c2);
        linkJobNameTextField(IGridBean.JOBNAME, nameTextField);

        // Shell type
        shellComboBoxNames = new JComboBox();
        // Selecting a name fires itemStateChanged, which narrows the version box to that name's
        // versions.
        shellComboBoxNames.addItemListener(this);
        genPanel.add(new JLabel("Application:"), c1);
        genPanel.add(shellComboBoxNames, c2);
        linkComboBox(IGridBean.APPLICATION_NAME, shellComboBoxNames);
        setValueTranslator(IGridBean.APPLICATION_NAME, StringValueTranslator.getInstance());
        setValueValidator(IGridBean.APPLICATION_NAME, ApplNameValidator.getInstance());

        // Arguments and version
        JPanel argsPanel = new JPanel();
        argsPanel.setLayout(new GridBagLayout());
        JTextField argvField = new JTextField(20);
        argsPanel.add(new JLabel("Arguments:"), c1);
        // GridBagLayout keeps a copy of the constraints on each add, so widening c2 now affects
        // only the argument and version fields, not the name rows already added.
        c2.gridwidth = GridBagConstraints.REMAINDER;
        argsPanel.add(argvField, c2);
        argvField.setToolTipText(ScriptMessages.getString(ScriptMessagesKeys.Shell_options));
        linkTextField(ARGUMENTS, argvField);
        setValueTranslator(ARGUMENTS, NullStringValueTranslator.getInstance());
        shellComboBoxVersions = new JComboBox();
        argsPanel.add(new JLabel("Version:"), c1);
        argsPanel.add(shellComboBoxVersions, c2);
        linkComboBox(IGridBean.APPLICATION_VERSION, shellComboBoxVersions);
        setValueTranslator(IGridBean.APPLICATION_VERSION, StringValueTranslator.getInstance());
        setValueValidator(IGridBean.APPLICATION_VERSION, ApplVersionValidator.getInstance());

        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BorderLayout());

        topPanel.add(genPanel, BorderLayout.WEST);
        topPanel.add(argsPanel, BorderLayout.CENTER);

        // Text editor
        editor = new ScriptTextEditor(new NodeImpl(getNode(), "input script"), getClient());

        add(editor, BorderLayout.CENTER);
        linkTextEditor(SOURCE, editor);
        setValueTranslator(SOURCE, new GPELocalFileValueTranslator());
        setValueValidator(SOURCE, FileIsReadableAndNotDirectoryValidator.getInstance());

        // Run options
        runOptionsPanel = new ScriptRuntimeOptionsPanel(this, getNode());
        runOptionsPanel.setBorder(new TitledBorder(runOptionsPanel.getName()));
        JScrollPane optionsScrollPane = new JScrollPane(runOptionsPanel);

        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, editor, optionsScrollPane);
        // The editor gets 80 percent of any extra height and the options pane gets the rest.
        splitPane.setResizeWeight(0.8);

        setLayout(new BorderLayout());
        add(topPanel, BorderLayout.NORTH);
        add(splitPane, BorderLayout.CENTER);

        setValueValidator(INPUT, FileSetValidator.getInstance());
        setValueValidator(OUTPUT, FileSetValidator.getInstance());
    }

    public void updateValues(Client client) {
        super.updateValues(client);

    }

    public void load(Client client) throws DataSetException, TranslationException {

        super.load(client);

        // refresh the available applications after the model was loaded
        updateAvailableScriptTypes(client);

        // CONTENT is read as a String, matching store, which writes either the editor text or null
        // for an empty editor.
        Object content = getGridBeanModel().get(CONTENT);
        if (content != null) {
            editor.setText((String) content);
        }

    }

    /**
     * Reads the selected target system's applications and refreshes the name and version choices;
     * with no system selected it returns silently, leaving the model and the choices untouched.
     */
    private void updateAvailableScriptTypes(Client client) {

        // update the list of available script types
        TargetSystemClient tssClient;
        try {
            tssClient = client.getSelectedTargetSystem();

            if (tssClient == null) {
                return;
            }
        }
        catch (Exception e) {
            client.showException(ScriptMessages.getString(ScriptMessagesKeys.Failure_getting_tss), e);
            return;
        }

        String tssName = null;
        try {
            // The name is read first so the error message can name the system if getApplications
            // fails.
            tssName = tssClient.getName();

            List<Application> applications = tssClient.getApplications();

            // filter the available applications
            ScriptApplicationsFilter scriptFilter = new ScriptApplicationsFilter();
            List<Application> scripts = scriptFilter.filter(applications);

            // determine which application types are actually available on the
            // selected tss

            List<String> possNames = new ArrayList<String>();
            // For each new name a list starting with "any version" is made, and later entries with
            // that name append their version; names containing "bash" in any case go to the front.
            // Example: sh 1.0, bash 4.0, sh 2.0 give the names [bash, sh], with sh mapped to [any
            // version, 1.0, 2.0] and bash to [any version, 4.0]. With several bash names, the last
            // one seen comes first.
            for (Application app : scripts) {
                if (!possNames.contains(app.getName())) {
                    if (app.getName().toLowerCase().contains("bash")) {
                        possNames.add(0, app.getName());
                    }
                    else {
                        possNames.add(app.getName());
                    }
                    List<String> list = new ArrayList<String>();
                    list.add("any version");
                    list.add(app.getApplicationVersion());
                    map.put(app.getName(), list);
                }
                else {
                    List<String> list = map.get(app.getName());
                    list.add(app.getApplicationVersion());
                }
            }

            Object applName = getGridBeanModel().get(IGridBean.APPLICATION_NAME);
            // An empty model name is filled with the first offered name, a bash one when present,
            // so the version lookup below has a key; when no names are found it stays empty.
            if ((applName == null || "".equals(applName)) && possNames.size() > 0) {
                applName = possNames.get(0);
                getGridBeanModel().set(IGridBean.APPLICATION_NAME, applName);
            }

            Object appVersion = getGridBeanModel().get(IGridBean.APPLICATION_VERSION);
            // A missing version is set to "any version" even when no applications were found.
            if (appVersion == null || "".equals(appVersion)) {
                getGridBeanModel().set(IGridBean.APPLICATION_VERSION, "any version");
            }

            // If the model's name is not offered by this system, map.get gives null; the bean then
            // receives null versions, while the panel's choices fall back to an empty list.
            setValueVersions(map.get(applName));
            setValueNames(possNames);
            setPossibleValues(IGridBean.APPLICATION_NAME, possNames);
            List<String> possVersions = map.get(applName);

            if (possVersions == null) {
                possVersions = new ArrayList<String>();
            }
            setPossibleValues(IGridBean.APPLICATION_VERSION, possVersions);
        }
        catch (Exception e) {
            // Any failure here, including one from the model, is shown with the system name, or
            // with null if even getName failed.
            client.showException(MessageFormat.format(ScriptMessages.getString(ScriptMessagesKeys.Failure_getting_apps), tssName), e);
        }
    }

    /**
     * The model values set below are written after super.store, so they take effect last.
     */
    public void store() throws DataSetException, TranslationException {
        super.store();

        String content = null;

        String text = editor.getText();

        // An empty editor leaves content null rather than storing an empty string.
        if (text.length() > 0) {
            content = text;
        }

        getGridBeanModel().set(ScriptConstants.CONTENT, content);

        getGridBeanModel().set(IGridBean.APPLICATION_NAME, getValue(IGridBean.APPLICATION_NAME));
        getGridBeanModel().set(IGridBean.APPLICATION_VERSION, getValue(IGridBean.APPLICATION_VERSION));
    }

    public void validate(ErrorSet errors) {
        // change \r\n to \n
        String script = editor.getText();
        // Every carriage return is removed, not only those before a line feed, and a line feed is
        // added to the end of non-empty text; for example "echo a\r\nls" becomes "echo a\nls\n". A
        // failed save adds an error naming the file, and the inherited checks still run.
        if (script.indexOf("\r") != -1) {
            script = script.replaceAll("\r", "");
        }
        // make sure a non-empty script ends with a linefeed
        if (script.length() != 0 && !script.endsWith("\n")) {
            script = script + "\n";
        }
        // The normalized text is written back and saved to the script file before the inherited
        // validation runs.
        editor.setText(script);
        try {
            editor.saveAndWait();
        }
        catch (Exception e) {
            errors.add(MessageFormat.format(ScriptMessages.getString(ScriptMessagesKeys.Failure_storing_file), editor.getFile()));
        }
        super.validate(errors);
    }

    public void setGridBeanModel(IGridBeanModel gridBeanModel) {
        super.setGridBeanModel(gridBeanModel);
    }

    /**
     * Reads name and version from the model, not from the event, and runs for every item event the
     * name box sends. A version that the current name does not offer is reset to "any version";
     * for example, switching from bash with version 4.0 to sh, whose list is [any version, 1.0,
     * 2.0], resets it. Names missing from the map leave everything unchanged.
     */
    public void itemStateChanged(ItemEvent e) {
        try {
            Object appVersion = getGridBeanModel().get(IGridBean.APPLICATION_VERSION);
            Object applName = getGridBeanModel().get(IGridBean.APPLICATION_NAME);

            if (applName == null || appVersion == null) {
                return;
            }

            if (map.get(applName.toString()) == null) {
                return;
            }

            if (!map.get(applName.toString()).contains(appVersion.toString())) {
                getGridBeanModel().set(IGridBean.APPLICATION_VERSION, "any version");
            }

            setValueVersions(map.get(applName.toString()));
            setPossibleValues(IGridBean.APPLICATION_VERSION, map.get(applName.toString()));

        }
        catch (Exception e1) {
            getClient().showException("Could not set Versions for Application", e1);
        }

    }

    /**
     * Returns the shared map itself, so changes made by callers are seen by every panel.
     */
    public static HashMap<String, List<String>> getMap() {
        return map;
    }

    /**
     * Requires the model to be a ScriptGridBean; any other model makes the cast throw
     * ClassCastException.
     */
    public void setValueNames(List<String> list) {
        ((ScriptGridBean) getGridBeanModel()).setPossibleValuesNames(list);
    }

    public void setValueVersions(List<String> list) {
        ((ScriptGridBean) getGridBeanModel()).setPossibleValuesVersions(list);
    }
}
