// Stand-in for the GPE client (see README, stubs/): starts one GridBean and its plug-in in a window.
package host;

import com.intel.gpe.clients.api.Application;
import com.intel.gpe.clients.api.Client;
import com.intel.gpe.clients.api.TargetSystemClient;
import com.intel.gpe.clients.api.jsdl.gpe.GPEJob;
import com.intel.gpe.clients.common.ApplicationImpl;
import com.intel.gpe.gridbeans.AbstractGridBean;
import com.intel.gpe.gridbeans.ErrorSet;
import com.intel.gpe.gridbeans.IGridBean;
import com.intel.gpe.gridbeans.plugins.swing.GridBeanPlugin;
import com.intel.gpe.gridbeans.plugins.swing.panels.GridBeanPanel;
import com.intel.gpe.util.defaults.preferences.NodeImpl;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Usage: GridBeanHost gridBeanClass pluginClass [targetSystemFile|-] [outputsFolder]
 */
public class GridBeanHost {

    /** The client: the selected target system, and failures printed to standard error. */
    public static class HostClient implements Client {

        private final TargetSystemClient targetSystem;

        public HostClient(TargetSystemClient targetSystem) {
            this.targetSystem = targetSystem;
        }

        public TargetSystemClient getSelectedTargetSystem() {
            return targetSystem;
        }

        public void showException(String message, Throwable t) {
            System.err.println(message);
            t.printStackTrace();
        }
    }

    /** Joins the plug-in to its GridBean as the client does. */
    public static void start(IGridBean gridBean, GridBeanPlugin plugin, Client client) throws Exception {
        plugin.initialize(client, new NodeImpl(null, gridBean.getName()));
        plugin.setGridBeanModel(gridBean);
        plugin.load(client);
        plugin.updateValues(client);
    }

    /** Validates and stores the input panels and defines the job; null, with the errors, when one is invalid. */
    public static GPEJob submit(IGridBean gridBean, GridBeanPlugin plugin, ErrorSet errors) throws Exception {
        plugin.validate(errors);
        if (!errors.isEmpty()) {
            return null;
        }
        plugin.store();
        GPEJob job = new GPEJob();
        gridBean.setupJobDefinition(job);
        return job;
    }

    /** A target system from an XML file: its name attribute, Application entries and jsdl: resources. */
    public static TargetSystemClient readTargetSystem(File file) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element root = factory.newDocumentBuilder().parse(file).getDocumentElement();
        List<Application> applications = new ArrayList<Application>();
        NodeList entries = root.getElementsByTagName("Application");
        for (int i = 0; i < entries.getLength(); i++) {
            Element entry = (Element) entries.item(i);
            applications.add(new ApplicationImpl(entry.getAttribute("name"), entry.getAttribute("version")));
        }
        return new TargetSystemClient() {
            public String getName() {
                return root.getAttribute("name");
            }

            public List<Application> getApplications() {
                return applications;
            }

            public Element getResourcePropertyDocument() {
                return root;
            }
        };
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("Usage: GridBeanHost gridBeanClass pluginClass [targetSystemFile|-] [outputsFolder]");
            System.exit(2);
        }
        IGridBean gridBean = (IGridBean) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        GridBeanPlugin plugin = (GridBeanPlugin) Class.forName(args[1]).getDeclaredConstructor().newInstance();
        TargetSystemClient targetSystem = args.length > 2 && !"-".equals(args[2]) ? readTargetSystem(new File(args[2])) : null;
        if (args.length > 3) {
            ((AbstractGridBean) gridBean).setOutputsFolder(new File(args[3]));
        }
        Client client = new HostClient(targetSystem);
        EventQueue.invokeAndWait(() -> {
            try {
                start(gridBean, plugin, client);
            } catch (Exception e) {
                client.showException("Cannot start " + gridBean.getName(), e);
            }
            JFrame frame = new JFrame(gridBean.getName());
            frame.setIconImage(((ImageIcon) plugin.getIcon()).getImage());
            JTabbedPane tabs = new JTabbedPane();
            List<GridBeanPanel> panels = new ArrayList<GridBeanPanel>(plugin.getInputPanels());
            panels.addAll(plugin.getOutputPanels());
            for (GridBeanPanel panel : panels) {
                tabs.addTab(panel.getName(), panel);
            }
            JButton submit = new JButton("Submit");
            submit.addActionListener(e -> {
                ErrorSet errors = new ErrorSet();
                try {
                    GPEJob job = submit(gridBean, plugin, errors);
                    if (job == null) {
                        JOptionPane.showMessageDialog(frame, String.join("\n", errors), "Invalid input",
                                JOptionPane.ERROR_MESSAGE);
                    } else {
                        System.out.println(job);
                    }
                } catch (Exception ex) {
                    client.showException("Cannot submit the job", ex);
                }
            });
            frame.add(tabs, BorderLayout.CENTER);
            frame.add(submit, BorderLayout.SOUTH);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.pack();
            frame.setVisible(true);
        });
    }
}
