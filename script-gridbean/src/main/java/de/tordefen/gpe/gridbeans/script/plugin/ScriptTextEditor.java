/*
 * Text editor with no file at the start that adds a blocking save. saveAndWait writes the whole
 * document text to the current file and sets a status message before and after.
 */
package de.tordefen.gpe.gridbeans.script.plugin;

import com.intel.gpe.util.defaults.preferences.INode;
import com.intel.gpe.util.swing.controls.configurable.MessageProvider;
import com.intel.gpe.util.swing.controls.configurable.TextEditor;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class ScriptTextEditor extends TextEditor {
    private static final long serialVersionUID = 187542443813388474L;

    

    public ScriptTextEditor(INode configuration, MessageProvider messageProvider) {
    	super(configuration, messageProvider);
    	// With no file set, saveAndWait cannot run until setFile is called.
    	setFile(null);
    }
    
    /**
     * Saves current text area content to the file set with {@link TextEditor#setFile(java.io.File)},
     * and waits until the save has been performed.
     */
    public void saveAndWait() throws IOException, BadLocationException {
        setStatusMessage("Saving file: " + file.getAbsolutePath());

        // FileWriter overwrites the file and uses the platform default encoding.
        BufferedWriter bw = new BufferedWriter(new FileWriter(file));
        Document doc = textArea.getDocument();
        bw.write(doc.getText(0, doc.getLength()));
        bw.flush();
        bw.close();
        // Success is reported only after the writer has been flushed and closed without an
        // exception.
        setStatusMessage("File: " + file.getAbsolutePath() + " successfully saved.");
    }
    
    
}
