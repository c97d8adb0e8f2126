package se.elnolia.cello.support.gui.gengui;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Stand-in for the framework's button, labelled with its tag's text.
 */
public class GenButton extends JButton {

    public GenButton(String tag) {
        super(GenGui.text(tag));
    }

    public void setToolTip(String key) {
        setToolTipText(GenGui.toolTip(key));
    }

    /** A press sends the command to the listener. */
    public void setActionListener(ActionListener listener, String command) {
        setActionCommand(command);
        addActionListener(listener);
    }
}
