package se.elnolia.cello.support.gui.gengui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Stand-in for the framework's labelled field: its tag's text beside its field component, or above
 * it once set underneath.
 */
public abstract class GenField extends JPanel {

    private final JLabel label;

    private final JComponent field;

    GenField(String tag, JComponent field, boolean scrolled) {
        super(new BorderLayout(5, 2));
        this.field = field;
        label = new JLabel(GenGui.text(tag));
        add(label, BorderLayout.WEST);
        add(scrolled ? new JScrollPane(field) : field, BorderLayout.CENTER);
    }

    public JComponent getFieldComponent() {
        return field;
    }

    public void setToolTip(String key) {
        field.setToolTipText(GenGui.toolTip(key));
    }

    public void setUnderneath(boolean underneath) {
        add(label, underneath ? BorderLayout.NORTH : BorderLayout.WEST);
    }

    /** Only the width grows with the panel. */
    @Override
    public Dimension getMaximumSize() {
        return new Dimension(Integer.MAX_VALUE, getPreferredSize().height);
    }
}
