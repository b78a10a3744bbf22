// Stand-in for the GPE client API (see README, stubs/): shows a list of images, one at a time.
package com.intel.gpe.util.swing.panels;

import java.awt.BorderLayout;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class RenderPanel extends JPanel {

    private final List<BufferedImage> images = new ArrayList<BufferedImage>();

    private final DefaultListModel<String> names = new DefaultListModel<String>();

    private final JList<String> list = new JList<String>(names);

    private final JLabel view = new JLabel();

    public RenderPanel() {
        setLayout(new BorderLayout());
        add(new JScrollPane(list), BorderLayout.WEST);
        add(new JScrollPane(view), BorderLayout.CENTER);
        list.addListSelectionListener(e -> {
            int i = list.getSelectedIndex();
            view.setIcon(i < 0 ? null : new ImageIcon(images.get(i)));
        });
    }

    /** Reads every image; one that cannot be read as an image fails the whole load. */
    public void loadImages(List<? extends ImageInputStreamProvider> providers) throws IOException {
        List<BufferedImage> read = new ArrayList<BufferedImage>();
        for (ImageInputStreamProvider provider : providers) {
            try (InputStream in = provider.getInputStream()) {
                BufferedImage image = ImageIO.read(in);
                if (image == null) {
                    throw new IOException("Not an image: image " + (read.size() + 1));
                }
                read.add(image);
            }
        }
        list.clearSelection();
        images.clear();
        images.addAll(read);
        names.clear();
        for (int i = 1; i <= images.size(); i++) {
            names.addElement("Image " + i);
        }
    }

    public void selectImage(int i) {
        list.setSelectedIndex(i);
    }

    public int getImageCount() {
        return images.size();
    }

    /** The image shown, null when none is. */
    public BufferedImage getSelectedImage() {
        int i = list.getSelectedIndex();
        return i < 0 ? null : images.get(i);
    }
}
