package se.elnolia.cello.support.gui.gengui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Stand-in for the framework's text field. Every edit of its text sends the listener's command,
 * and, for a mandatory field, "ENTRYFIELD_FILLEDIN" too.
 */
public class GenStringField extends GenField {

    private final JTextField text;

    private boolean mandatory;

    public GenStringField(String tag, int length) {
        super(tag, new JTextField(length), false);
        text = (JTextField) getFieldComponent();
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public boolean isFilledIn() {
        return !text.getText().isEmpty();
    }

    public String getValue() {
        return text.getText();
    }

    public void setValue(String value) {
        text.setText(value);
    }

    public void setActionListener(ActionListener listener, String command) {
        text.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                edited();
            }

            public void removeUpdate(DocumentEvent e) {
                edited();
            }

            public void changedUpdate(DocumentEvent e) {
            }

            private void edited() {
                listener.actionPerformed(new ActionEvent(GenStringField.this, ActionEvent.ACTION_PERFORMED, command));
                if (mandatory) {
                    listener.actionPerformed(new ActionEvent(GenStringField.this, ActionEvent.ACTION_PERFORMED,
                            "ENTRYFIELD_FILLEDIN"));
                }
            }
        });
    }
}
