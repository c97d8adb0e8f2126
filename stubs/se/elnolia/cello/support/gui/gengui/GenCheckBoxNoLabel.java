package se.elnolia.cello.support.gui.gengui;

import javax.swing.JCheckBox;

/**
 * Stand-in for the framework's check box, which carries its tag's text itself.
 */
public class GenCheckBoxNoLabel extends JCheckBox {

    public GenCheckBoxNoLabel(String tag) {
        super(GenGui.text(tag));
    }

    public void setValue(Boolean value) {
        setSelected(value);
    }

    public boolean getValue() {
        return isSelected();
    }
}
