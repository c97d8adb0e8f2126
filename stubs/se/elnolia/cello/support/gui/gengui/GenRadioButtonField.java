package se.elnolia.cello.support.gui.gengui;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Stand-in for the framework's radio button field: one button a tag, its value the tag of the
 * button picked.
 */
public class GenRadioButtonField extends GenField {

    private final Map<String, JRadioButton> buttons = new LinkedHashMap<>();

    public GenRadioButtonField(String tag, String[] buttonTags) {
        super(tag, new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0)), false);
        ButtonGroup group = new ButtonGroup();
        for (String buttonTag : buttonTags) {
            JRadioButton button = new JRadioButton(GenGui.text(buttonTag));
            group.add(button);
            getFieldComponent().add(button);
            buttons.put(buttonTag, button);
        }
    }

    public void setValue(String buttonTag) throws Exception {
        JRadioButton button = buttons.get(buttonTag);
        if (button == null) {
            throw new Exception("No button " + buttonTag);
        }
        button.setSelected(true);
    }

    public String getValue() {
        for (Map.Entry<String, JRadioButton> entry : buttons.entrySet()) {
            if (entry.getValue().isSelected()) {
                return entry.getKey();
            }
        }
        return null;
    }

    public void setEditable(boolean editable) {
        buttons.values().forEach(button -> button.setEnabled(editable));
    }

    /** Picking a button sends the command to the listener. */
    public void setActionListener(ActionListener listener, String command) {
        for (JRadioButton button : buttons.values()) {
            button.setActionCommand(command);
            button.addActionListener(listener);
        }
    }
}
