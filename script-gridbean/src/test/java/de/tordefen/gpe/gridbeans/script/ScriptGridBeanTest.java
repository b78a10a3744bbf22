/*
 * Tests ScriptGridBean and ScriptPlugin through GridBeanHost against target systems read from
 * small XML files. They check which applications and versions the input panel offers, how the
 * editor's script is normalised and saved, what job results, how resource ranges are shown and
 * validated, and how failures are reported. Before each test, SOURCE is pointed into the test's
 * temporary folder, so saving the script stays inside it. Panels are searched recursively by
 * component type, so field, combo and checkbox indices depend on the order in which the panels add
 * them.
 */
package de.tordefen.gpe.gridbeans.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.intel.gpe.clients.api.Application;
import com.intel.gpe.clients.api.Client;
import com.intel.gpe.clients.api.Job;
import com.intel.gpe.clients.api.TargetSystemClient;
import com.intel.gpe.clients.api.jsdl.gpe.GPEJob;
import com.intel.gpe.gridbeans.ErrorSet;
import com.intel.gpe.gridbeans.GridBeanException;
import com.intel.gpe.gridbeans.IGridBean;
import com.intel.gpe.gridbeans.parameters.FileSetParameterValue;
import com.intel.gpe.gridbeans.parameters.InputFileParameterValue;
import com.intel.gpe.gridbeans.parameters.OutputFileParameterValue;

import de.tordefen.gpe.gridbeans.script.i18n.ScriptMessages;
import de.tordefen.gpe.gridbeans.script.i18n.ScriptMessagesKeys;
import de.tordefen.gpe.gridbeans.script.plugin.ScriptPlugin;
import de.tordefen.gpe.gridbeans.script.plugin.ScriptTextEditor;

import host.GridBeanHost;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

public class ScriptGridBeanTest {

    /**
     * Spliced into the root element so that the jsdl-prefixed resource elements parse.
     */
    private static final String JSDL = "xmlns:jsdl='http://schemas.ggf.org/jsdl/2005/11/jsdl'";

    /** sh is listed before Bash; Bash and sh share version 1.0; povray is no script application. */
    private static final String APPLICATIONS = "<Application name='sh' version='1.0'/>"
            + "<Application name='povray' version='3.6'/><Application name='Bash' version='1.0'/>"
            + "<Application name='sh' version='2.0'/><Application name='zsh' version='5.0'/>";

    /** Nodes 1 to 8; memory 256 to 1024 MB, 512 by default, in bytes; no CPU time range. */
    private static final String RESOURCES = "<jsdl:TotalResourceCount><jsdl:Range><jsdl:LowerBound>1</jsdl:LowerBound>"
            + "<jsdl:UpperBound>8</jsdl:UpperBound></jsdl:Range></jsdl:TotalResourceCount>"
            + "<jsdl:IndividualPhysicalMemory><jsdl:Range><jsdl:LowerBound>268435456</jsdl:LowerBound>"
            + "<jsdl:UpperBound>1073741824</jsdl:UpperBound></jsdl:Range><jsdl:Exact>536870912</jsdl:Exact>"
            + "</jsdl:IndividualPhysicalMemory>";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Holds each message passed to showException; failures keeps the matching throwable at the
     * same index.
     */
    private final List<String> messages = new ArrayList<String>();

    private final List<Throwable> failures = new ArrayList<Throwable>();

    private final ScriptGridBean bean = new ScriptGridBean();

    /**
     * Not final, because one test starts a second time and needs a fresh plugin for that.
     */
    private ScriptPlugin plugin = new ScriptPlugin();

    private File script;

    /**
     * Runs before each test, replacing the constructor's default path in the JVM temp folder.
     */
    @Before
    public void scriptInTemporaryFolder() {
        script = new File(tmp.getRoot(), "script.sh");
        bean.set(ScriptConstants.SOURCE, new InputFileParameterValue(script.getPath()));
    }

    /**
     * Wraps content in a TargetSystem root named ts and reads it back through the host; that name
     * appears in failure messages.
     */
    private TargetSystemClient targetSystem(String content) throws Exception {
        File file = tmp.newFile();
        Files.writeString(file.toPath(), "<TargetSystem name='ts' " + JSDL + ">" + content + "</TargetSystem>");
        return GridBeanHost.readTargetSystem(file);
    }

    /**
     * targetSystem may be null, which starts the panels with no target system at all.
     */
    private void start(TargetSystemClient targetSystem) throws Exception {
        Client client = new GridBeanHost.HostClient(targetSystem) {
            @Override
            public void showException(String message, Throwable t) {
                messages.add(message);
                failures.add(t);
            }
        };
        GridBeanHost.start(bean, plugin, client);
    }

    /**
     * Depth-first: a component is added before the components it contains, and a matching
     * container's children are searched as well.
     */
    private static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    /**
     * The combo's items in display order.
     */
    private static List<Object> items(JComboBox<?> box) {
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < box.getItemCount(); i++) {
            items.add(box.getItemAt(i));
        }
        return items;
    }

    /** Application names, then versions, of the Script Input panel. */
    private List<JComboBox> combos() {
        return find(plugin.getInputPanels().get(0), JComboBox.class);
    }

    /** Per resource row: request, minimum, maximum, default. */
    private List<JTextField> resourceFields() {
        return find(plugin.getInputPanels().get(1), JTextField.class);
    }

    /**
     * The first script editor found in the Script Input panel.
     */
    private ScriptTextEditor editor() {
        return find(plugin.getInputPanels().get(0), ScriptTextEditor.class).get(0);
    }

    @Test
    public void iconIsFound() {
        assertTrue(plugin.getIcon().getIconWidth() > 0);
    }

    @Test
    public void offersOnlyScriptApplicationsBashFirstAndKeepsSharedVersions() throws Exception {
        // povray does not match any interpreter pattern and is dropped, and the two sh entries
        // become one name. Bash is selected first, with "any version" and Bash's only version,
        // 1.0.
        start(targetSystem(APPLICATIONS));
        JComboBox names = combos().get(0);
        JComboBox versions = combos().get(1);
        assertEquals(List.of("Bash", "sh", "zsh"), items(names));
        assertEquals("Bash", bean.get(IGridBean.APPLICATION_NAME));
        assertEquals("any version", bean.get(IGridBean.APPLICATION_VERSION));
        assertEquals(List.of("any version", "1.0"), items(versions));

        // sh offers both of its versions. After 1.0 is chosen, switching to Bash keeps it because
        // Bash offers 1.0 too. zsh does not offer it, so the selection falls back to "any
        // version".
        names.setSelectedItem("sh");
        assertEquals(List.of("any version", "1.0", "2.0"), items(versions));
        versions.setSelectedItem("1.0");
        names.setSelectedItem("Bash");
        assertEquals("1.0", bean.get(IGridBean.APPLICATION_VERSION));
        names.setSelectedItem("zsh");
        assertEquals("any version", bean.get(IGridBean.APPLICATION_VERSION));
        assertEquals("any version", versions.getSelectedItem());
        assertTrue(messages.isEmpty());
    }

    @Test
    public void noTargetSystemLeavesTheChoicesAndAFailingOneIsReported() throws Exception {
        // With no target system nothing is offered and nothing is reported, but submit then fails
        // validation, returns null and lists both invalid fields.
        start(null);
        assertEquals(0, combos().get(0).getItemCount());
        assertNull(bean.get(IGridBean.APPLICATION_NAME));
        assertTrue(messages.isEmpty());
        // Nothing is offered, so no application name or version is valid.
        ErrorSet errors = new ErrorSet();
        assertNull(GridBeanHost.submit(bean, plugin, errors));
        assertEquals(List.of("Invalid value for APPLICATION_NAME", "Invalid value for APPLICATION_VERSION"), errors);

        // A fresh plugin is started against a target system whose calls throw; the failure is
        // reported with the system's name, broken.
        plugin = new ScriptPlugin();
        start(new TargetSystemClient() {
            public String getName() {
                return "broken";
            }

            public List<Application> getApplications() throws Exception {
                throw new Exception("down");
            }

            public Element getResourcePropertyDocument() throws Exception {
                throw new Exception("down");
            }
        });
        assertTrue(messages.contains(MessageFormat.format(ScriptMessages.getString(ScriptMessagesKeys.Failure_getting_apps), "broken")));
    }

    @Test
    public void scriptIsNormalisedSavedAndStoredWithArgumentsAndFlags() throws Exception {
        // A CONTENT value set before start appears in the editor.
        bean.set(ScriptConstants.CONTENT, "echo old");
        start(targetSystem(APPLICATIONS));
        assertEquals("echo old", editor().getText());

        // CRLF line ends and no final newline. The second text field takes the arguments, and the
        // first checkbox is the one that yields DEBUG.
        editor().setText("echo a\r\necho b");
        find(plugin.getInputPanels().get(0), JTextField.class).get(1).setText("-x");
        find(plugin.getInputPanels().get(0), JCheckBox.class).get(0).setSelected(true);
        ErrorSet errors = new ErrorSet();
        GPEJob job = GridBeanHost.submit(bean, plugin, errors);

        assertEquals(List.of(), errors);
        // Submitting turns CRLF into LF and adds a final newline, and the same text ends up in the
        // editor, the script file and CONTENT.
        assertEquals("echo a\necho b\n", editor().getText());
        assertEquals("echo a\necho b\n", Files.readString(script.toPath()));
        assertEquals("echo a\necho b\n", bean.get(ScriptConstants.CONTENT));
        // DEBUG as "" means on; the other flags stay unset and are absent.
        assertEquals(Map.of("ARGUMENTS", "-x", "DEBUG", ""), job.getEnvironment());
    }

    @Test
    public void jobHasApplicationScriptFileSetsAndTickedResources() throws Exception {
        ((FileSetParameterValue) bean.get(ScriptConstants.INPUT)).addFile(new InputFileParameterValue("data.txt"));
        ((FileSetParameterValue) bean.get(ScriptConstants.OUTPUT)).addFile(new OutputFileParameterValue("result.txt"));
        start(targetSystem(APPLICATIONS + RESOURCES));
        // Chooses sh and then its version 2.0, which only sh offers.
        combos().get(0).setSelectedItem("sh");
        combos().get(1).setSelectedItem("2.0");
        editor().setText("ls");
        // Nodes filled in but not ticked; memory ticked, in megabytes.
        resourceFields().get(0).setText("4");
        // Four fields per resource row, in the order total, CPU count, memory, CPU time, so the
        // memory row starts at 2 * 4 = 8; its checkbox is the third.
        find(plugin.getInputPanels().get(1), JCheckBox.class).get(2).setSelected(true);
        resourceFields().get(8).setText("512");

        GPEJob job = GridBeanHost.submit(bean, plugin, new ErrorSet());
        assertEquals("Script", job.getJobName());
        assertEquals("sh", job.getApplicationName());
        assertEquals("2.0", job.getApplicationVersion());
        // Arguments and flags were never set, so the environment is empty.
        assertEquals(Map.of(), job.getEnvironment());
        // The script file comes first, then the input file set.
        assertEquals(List.of(script.getPath(), "data.txt"), job.getImports());
        assertEquals(Map.of("result.txt", false), job.getExports());
        // The unticked node count is left out, and the ticked 512 MB is requested as 536870912.0
        // bytes.
        assertEquals(Map.of("IndividualPhysicalMemory", 512.0 * 1024 * 1024), job.getResourceRequests());

        combos().get(1).setSelectedItem("any version");
        job = GridBeanHost.submit(bean, plugin, new ErrorSet());
        // "any version" leaves the job's version null.
        assertNull(job.getApplicationVersion());
    }

    @Test
    public void foreignJobClassOrRequestThatIsNoNumberIsRefused() {
        // Only the text formatted with an empty class name is compared as a prefix, because the
        // anonymous job class has no fixed name.
        GridBeanException e = assertThrows(GridBeanException.class, () -> bean.setupJobDefinition(new Job() {
        }));
        assertTrue(e.getMessage().startsWith(MessageFormat.format(ScriptMessages.getString(ScriptMessagesKeys.Unsupported_job_class), "")));

        // A ticked request that does not parse fails with a message naming its element.
        bean.set(ScriptConstants.SET_TOTAL_RESOURCE_COUNT, true);
        bean.set(ScriptConstants.TOTAL_RESOURCE_COUNT, "many");
        e = assertThrows(GridBeanException.class, () -> bean.setupJobDefinition(new GPEJob()));
        assertEquals(MessageFormat.format(ScriptMessages.getString(ScriptMessagesKeys.Failure_setting_job_resources),
                "TotalResourceCount"), e.getMessage());
    }

    @Test
    public void resourcesShowTheTargetSystemsRangesAndTickingEnablesARequest() throws Exception {
        start(targetSystem(RESOURCES));
        List<JTextField> fields = resourceFields();
        // Row 0 shows min 1.0 and max 8.0, and a blank default because there is no Exact element.
        assertEquals(List.of("1.0", "8.0", ""), List.of(fields.get(1).getText(), fields.get(2).getText(), fields.get(3).getText()));
        // Memory bounds arrive in bytes and show in megabytes: 268435456 / 1048576 = 256.0,
        // 1073741824 gives 1024.0 and the default 536870912 gives 512.0.
        assertEquals(List.of("256.0", "1024.0", "512.0"), List.of(fields.get(9).getText(), fields.get(10).getText(), fields.get(11).getText()));

        // A request field stays disabled until its checkbox is ticked.
        assertFalse(fields.get(8).isEnabled());
        find(plugin.getInputPanels().get(1), JCheckBox.class).get(2).setSelected(true);
        assertTrue(fields.get(8).isEnabled());
    }

    @Test
    public void requestsOutOfRangeOrNotANumberAreRefused() throws Exception {
        start(targetSystem(APPLICATIONS + RESOURCES));
        editor().setText("ls");
        // 2048 MB is above the 1024 MB maximum, and field 12, the CPU time request, is no number;
        // neither row is ticked, yet both values are checked.
        resourceFields().get(8).setText("2048");
        resourceFields().get(12).setText("abc");
        ErrorSet errors = new ErrorSet();

        assertNull(GridBeanHost.submit(bean, plugin, errors));
        // Each error names the row by its label.
        assertEquals(List.of("Invalid value for \"Memory\"", "Invalid value for \"CPU Time\""), errors);
    }

    @Test
    public void malformedResourceDocumentShowsInvalidResourceValue() throws Exception {
        // An Exact value that is no number fails reading the resource document. This is reported
        // once with the system name ts, and its cause names TotalResourceCount.
        start(targetSystem("<jsdl:TotalResourceCount><jsdl:Exact>x</jsdl:Exact></jsdl:TotalResourceCount>"));
        assertEquals(List.of(MessageFormat.format(ScriptMessages.getString(ScriptMessagesKeys.Failure_getting_resources), "ts")), messages);
        assertTrue(failures.get(0).getMessage().startsWith(
                MessageFormat.format(ScriptMessages.getString(ScriptMessagesKeys.Invalid_resource_value), "TotalResourceCount", "")));
    }

    @Test
    public void everyMessageKeyHasBundleText() {
        for (ScriptMessagesKeys key : ScriptMessagesKeys.values()) {
            // A text starting with "!" is taken as a key that is missing from the bundle.
            assertFalse(key.name(), ScriptMessages.getString(key).startsWith("!"));
        }
    }
}
