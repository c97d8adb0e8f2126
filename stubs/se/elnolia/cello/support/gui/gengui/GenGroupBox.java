package se.elnolia.cello.support.gui.gengui;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Stand-in for the framework's group box: a panel framed and titled with its tag's text.
 */
public class GenGroupBox extends JPanel {

    public GenGroupBox(String tag) {
        setBorder(BorderFactory.createTitledBorder(GenGui.text(tag)));
    }
}
