package se.elnolia.cello.support.gui.gengui;

import javax.swing.JTextArea;

/**
 * Stand-in for the framework's text area field, labelled above its JTextArea.
 */
public class GenTextAreaField extends GenField {

    public GenTextAreaField(String tag) {
        super(tag, new JTextArea(8, 40), true);
        setUnderneath(true);
    }

    public void setValue(String value) {
        ((JTextArea) getFieldComponent()).setText(value);
    }
}
