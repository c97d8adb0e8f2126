package se.elnolia.cello.support.gui.gengui;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * Stand-in for the framework's list field, whose field component is a JList of strings.
 */
public class GenList extends GenField {

    private final DefaultListModel<String> items = new DefaultListModel<>();

    public GenList(String tag, String[] items) {
        super(tag, new JList<String>(), true);
        jList().setModel(this.items);
        addItems(items);
    }

    public void setScrollable(int rows, int width) {
        jList().setVisibleRowCount(rows);
        jList().setFixedCellWidth(width);
    }

    public void addItems(String[] newItems) {
        for (String item : newItems) {
            items.addElement(item);
        }
    }

    public void removeItem(String item) {
        items.removeElement(item);
    }

    @SuppressWarnings("unchecked")
    private JList<String> jList() {
        return (JList<String>) getFieldComponent();
    }
}
