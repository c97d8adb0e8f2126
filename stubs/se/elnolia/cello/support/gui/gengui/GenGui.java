package se.elnolia.cello.support.gui.gengui;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Stand-in for the framework's generated panel: its components stand one under the other, left
 * aligned, with a row of buttons at its foot. It also holds the language bundle in which the widgets
 * look up their tags and the tooltip bundle of their tooltips.
 */
public class GenGui extends JPanel {

    private static ResourceBundle language;

    private static ResourceBundle toolTips;

    private final JPanel buttonRow = new JPanel();

    /**
     * Makes the named bundle the one in which the widgets made after this look up their tags.
     */
    public GenGui(String languageBundleName) {
        this();
        language = ResourceBundle.getBundle(languageBundleName);
    }

    public GenGui() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    public GenButton addButton(String tag) {
        GenButton button = new GenButton(tag);
        buttonRow.add(button);
        return button;
    }

    /** Puts the button row at the foot, after every field. */
    public void start() {
        add(buttonRow);
    }

    @Override
    protected void addImpl(Component component, Object constraints, int index) {
        ((JComponent) component).setAlignmentX(LEFT_ALIGNMENT);
        super.addImpl(component, constraints, index);
    }

    public static void setToolTipBundle(String toolTipBundleName) {
        toolTips = ResourceBundle.getBundle(toolTipBundleName);
    }

    /** The text of the key in the bundle, or the key itself where the bundle lacks it. */
    public static String lookUp(ResourceBundle bundle, String key) {
        return bundle != null && bundle.containsKey(key) ? bundle.getString(key) : key;
    }

    static String text(String tag) {
        return lookUp(language, tag);
    }

    static String toolTip(String key) {
        return lookUp(toolTips, key);
    }
}
