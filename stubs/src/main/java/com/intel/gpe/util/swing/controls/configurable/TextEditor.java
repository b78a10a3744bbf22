// Stand-in for the GPE client API (see README, stubs/): a text area bound to a local file, with a status line.
package com.intel.gpe.util.swing.controls.configurable;

import com.intel.gpe.util.defaults.preferences.INode;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TextEditor extends JPanel {

    protected File file;

    protected JTextArea textArea = new JTextArea(15, 60);

    private final JLabel status = new JLabel(" ");

    private final MessageProvider messageProvider;

    public TextEditor(INode node, MessageProvider messageProvider) {
        this.messageProvider = messageProvider;
        setLayout(new BorderLayout());
        add(new JScrollPane(textArea), BorderLayout.CENTER);
        add(status, BorderLayout.SOUTH);
    }

    public File getFile() {
        return file;
    }

    /** Binds the editor to file and shows its text when it exists; null unbinds it. */
    public void setFile(File file) {
        this.file = file;
        if (file != null && file.isFile()) {
            try {
                setText(Files.readString(file.toPath()));
                setStatusMessage("File: " + file.getAbsolutePath());
            } catch (IOException e) {
                messageProvider.showException("Cannot read " + file.getAbsolutePath(), e);
            }
        }
    }

    public String getText() {
        return textArea.getText();
    }

    public void setText(String text) {
        textArea.setText(text);
    }

    public void setStatusMessage(String message) {
        status.setText(message);
    }
}
