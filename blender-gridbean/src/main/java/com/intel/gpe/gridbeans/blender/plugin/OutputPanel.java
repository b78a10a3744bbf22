/*
 * Shows a job's rendered images in a Swing panel. On each load it reads the output files stored
 * under the grid bean's TARGET parameter and wraps each one in a stream provider. It passes the
 * list to a render panel and selects the first image if there is one. File access errors reach the
 * panel as IOException, and load reports them through the client instead of throwing.
 */
package com.intel.gpe.gridbeans.blender.plugin;

import com.intel.gpe.clients.api.Client;
import com.intel.gpe.clients.api.exceptions.GPEFileException;
import com.intel.gpe.clients.api.transfers.GPEFile;
import com.intel.gpe.gridbeans.plugins.DataSetException;
import com.intel.gpe.gridbeans.plugins.TranslationException;
import com.intel.gpe.gridbeans.plugins.swing.panels.GridBeanPanel;
import com.intel.gpe.util.defaults.preferences.INode;
import com.intel.gpe.util.swing.panels.ImageInputStreamProvider;
import com.intel.gpe.util.swing.panels.RenderPanel;
import com.intel.gpe.util.xml.QNameUtil;

import de.tordefen.gpe.gridbeans.blender.BlenderGridBean;

import java.awt.BorderLayout;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class OutputPanel extends GridBeanPanel {
    private INode node;

    private RenderPanel renderPanel;

    /**
     * The constructor uses this static title as the panel name, and getName returns the same
     * title.
     */
    private static String name = "Images";

    private String imageNS = QNameUtil.derive(BlenderGridBean.TARGET, "image").getNamespaceURI();

    public OutputPanel(Client client, INode node) {
        super(client, name, node);
        this.node = node;

        buildComponents();
    }

    private void buildComponents() {
        this.setLayout(new BorderLayout());

        renderPanel = new RenderPanel();
        this.add(renderPanel, BorderLayout.CENTER);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void load(Client client) throws DataSetException, TranslationException {

        List<ImageInputStreamProvider> images = new ArrayList<ImageInputStreamProvider>();
        // TARGET is the output file set that BlenderGridBean declares. Its single wildcard entry
        // can resolve to many files, and each file becomes one image in the order returned.
        List<GPEFile> files = getGridBeanModel().getOutputFiles(BlenderGridBean.TARGET);
        for (GPEFile file : files) {
            images.add(new Image(file));
        }

        // With no output files the render panel is emptied, and index 0 is only selected when
        // it exists.
        try {
            renderPanel.loadImages(images);
            if (images.size() > 0) {
                renderPanel.selectImage(0);
            }
        } catch (IOException e) {
            getClient().showException("Cannot load image files", e);
        }
    }

    /**
     * Adapts a GPEFile to the render panel's provider interface. A stream is opened only when the
     * render panel asks for one, not when the wrapper is built.
     */
    private static class Image implements ImageInputStreamProvider {
        private GPEFile entry;

        public Image(GPEFile entry) {
            this.entry = entry;
        }

        public InputStream getInputStream() throws IOException {
            try {
                return entry.getInputStream();
            } catch (GPEFileException e) {
                // Only the message of the GPEFileException is carried over; the original exception
                // is not attached as the cause.
                throw new IOException(e.getMessage());
            }
        }

    }
}
