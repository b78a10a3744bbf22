/*
 * Tests BlenderGridBean and its BlenderPlugin through GridBeanHost with no target system, checking
 * the job definition, how the option fields react to the animate box, and the images output panel.
 * Each test gets a fresh bean, a fresh plugin and its own temporary folder. The client collects
 * every message given to showException, so a test can assert that nothing was reported, or exactly
 * which load failure was. Panels are searched only one level deep by component type, so the
 * indices used here depend on the order in which the panels add their fields.
 */
package de.tordefen.gpe.gridbeans.blender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.intel.gpe.clients.api.Client;
import com.intel.gpe.clients.api.Job;
import com.intel.gpe.clients.api.jsdl.gpe.GPEJob;
import com.intel.gpe.gridbeans.ErrorSet;
import com.intel.gpe.gridbeans.GridBeanException;
import com.intel.gpe.util.swing.panels.RenderPanel;

import de.tordefen.gpe.gridbeans.blender.plugin.BlenderPlugin;

import host.GridBeanHost;

import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BlenderGridBeanTest {

    /**
     * TemporaryFolder gives each test its own folder and deletes it afterwards, so images written
     * by one test never show up in another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Filled by the client below and read by the tests; it stays empty unless something calls
     * showException.
     */
    private final List<String> messages = new ArrayList<String>();

    /**
     * Built with a null target system, so nothing is looked up remotely; showException only
     * records the message.
     */
    private final Client client = new GridBeanHost.HostClient(null) {
        @Override
        public void showException(String message, Throwable t) {
            messages.add(message);
        }
    };

    private final BlenderGridBean bean = new BlenderGridBean();

    private final BlenderPlugin plugin = new BlenderPlugin();

    /**
     * Returns the panel's direct children that are instances of type, in the panel's component
     * order; components inside nested containers are not searched.
     */
    private static <T> List<T> children(Container panel, Class<T> type) {
        return Arrays.stream(panel.getComponents()).filter(type::isInstance).map(type::cast)
                .collect(Collectors.toList());
    }

    @Test
    public void newGridBeanDefinesTheBlenderJob() throws Exception {
        GPEJob job = new GPEJob();
        // A fresh bean is used here, without start, so only the constructor's defaults reach the
        // job.
        bean.setupJobDefinition(job);

        assertEquals("Blender", job.getJobName());
        assertEquals("Blender", job.getApplicationName());
        assertEquals("$TEMPORARY_DIRECTORY", job.getWorkingDirectory());
        // ANIMATE starts unset, so it is no variable of the job.
        assertEquals(Map.of("SCENE", "", "FRAME", "1", "FORMAT", "PNG", "START", "1", "END", "1"), job.getEnvironment());
        assertEquals(List.of("input.blend"), job.getImports());
        // Every exported file whose name matches out_* maps to true, so a single pattern covers
        // all rendered frames.
        assertEquals(Map.of("out_*", true), job.getExports());

        // Any job that is not a GPEJob is refused with GridBeanException.
        assertThrows(GridBeanException.class, () -> bean.setupJobDefinition(new Job() {
        }));
    }

    @Test
    public void animateSwapsFrameForStartAndEndAndOptionsReachTheJob() throws Exception {
        // start binds the bean, the plugin and the client, and builds the panels that are read
        // below.
        GridBeanHost.start(bean, plugin, client);
        Container options = plugin.getInputPanels().get(0);
        // job name, scene, frame, format, start, end
        List<JTextField> fields = children(options, JTextField.class);
        JCheckBox animate = children(options, JCheckBox.class).get(0);
        // Before animating, frame holds 1 and start is disabled; index 2 is frame and 4 is start,
        // following the order listed above.
        assertEquals("1", fields.get(2).getText());
        assertFalse(fields.get(4).isEnabled());

        // Ticking animate empties and disables frame and enables start and end.
        animate.setSelected(true);
        assertEquals("", fields.get(2).getText());
        assertFalse(fields.get(2).isEnabled());
        assertTrue(fields.get(4).isEnabled() && fields.get(5).isEnabled());
        fields.get(0).setText("Render");
        fields.get(1).setText("Scene1");
        fields.get(4).setText("2");
        fields.get(5).setText("5");
        // submit copies the panel values into the bean and builds a job. The emptied frame drops
        // FRAME from the environment, and ANIMATE set to "" means the flag is on.
        GPEJob job = GridBeanHost.submit(bean, plugin, new ErrorSet());
        assertEquals("Render", job.getJobName());
        assertEquals(Map.of("SCENE", "Scene1", "FORMAT", "PNG", "ANIMATE", "", "START", "2", "END", "5"),
                job.getEnvironment());

        // Unticking restores frame 1 and removes ANIMATE, while start and end keep 2 and 5.
        animate.setSelected(false);
        assertEquals("1", fields.get(2).getText());
        assertTrue(fields.get(2).isEnabled());
        // A scene of only a space counts as blank, so SCENE is left out of the next job.
        fields.get(1).setText(" ");
        job = GridBeanHost.submit(bean, plugin, new ErrorSet());
        assertEquals(Map.of("FRAME", "1", "FORMAT", "PNG", "START", "2", "END", "5"), job.getEnvironment());
        assertTrue(messages.isEmpty());
    }

    @Test
    public void imagesPanelShowsEachOutputImageFirstSelected() throws Exception {
        // Two PNGs 10 and 20 pixels wide, and a log file that does not match out_*.
        File outputs = tmp.newFolder();
        ImageIO.write(new BufferedImage(10, 5, BufferedImage.TYPE_INT_RGB), "png", new File(outputs, "out_1.png"));
        ImageIO.write(new BufferedImage(20, 5, BufferedImage.TYPE_INT_RGB), "png", new File(outputs, "out_2.png"));
        Files.writeString(new File(outputs, "render.log").toPath(), "not an output");
        bean.setOutputsFolder(outputs);

        GridBeanHost.start(bean, plugin, client);
        RenderPanel images = children(plugin.getOutputPanels().get(0), RenderPanel.class).get(0);
        // A count of 2 shows the log file was skipped; a width of 10 shows out_1.png is the one
        // selected first.
        assertEquals(2, images.getImageCount());
        assertEquals(10, images.getSelectedImage().getWidth());
        assertTrue(messages.isEmpty());
    }

    @Test
    public void imagesPanelWithoutOrWithUnreadableOutputs() throws Exception {
        File outputs = tmp.newFolder();
        bean.setOutputsFolder(outputs);
        GridBeanHost.start(bean, plugin, client);
        RenderPanel images = children(plugin.getOutputPanels().get(0), RenderPanel.class).get(0);
        // An empty outputs folder gives no images and no selection, and nothing is reported.
        assertEquals(0, images.getImageCount());
        assertNull(images.getSelectedImage());

        // A file named like an output but holding no image; reloading with plugin.load reports
        // exactly one message.
        Files.writeString(new File(outputs, "out_1.png").toPath(), "no image");
        plugin.load(client);
        assertEquals(List.of("Cannot load image files"), messages);
    }

    @Test
    public void iconsAreFound() {
        // Both icons must resolve from the classpath; a width above 0 shows the plugin icon's
        // image was actually loaded.
        assertNotNull(bean.getIconURL());
        assertTrue(plugin.getIcon().getIconWidth() > 0);
    }
}
