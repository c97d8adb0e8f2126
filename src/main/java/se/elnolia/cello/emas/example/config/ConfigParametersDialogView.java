/*
 * Lays out the add-parameter dialog: two mandatory text fields for a parameter name and value,
 * with an Add and a Cancel button. The fields and buttons are public so
 * ConfigParametersDialogController can attach listeners and read values, but they exist only after
 * init has run buildGUI.
 */
package se.elnolia.cello.emas.example.config;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JComponent;

import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.gengui.GenGui;
import se.elnolia.cello.support.gui.gengui.GenStringField;
import se.elnolia.cello.support.gui.gengui.GuiConstants;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractDialogView;

public class ConfigParametersDialogView extends AbstractDialogView {

    private static final long serialVersionUID = 3045079053697652322L;

    protected GenGui dialogGui;

    public GenStringField configParamName;

    public GenStringField configParamValue;

    public GenButton addButton;

    public GenButton cancelButton;

    protected void init() {
	// A horizontal box layout holds the single GenGui added in buildGUI.
	setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
	buildGUI();
    }

    private void buildGUI() {

	Log.trace("buildGUI()");
	// Unlike the executor view, this GenGui is created without a language bundle name.
	dialogGui = new GenGui();
	add(dialogGui);

	configParamName = new GenStringField("CP_NAME", GuiConstants.LENGTH_TEXTFIELD);
	configParamName.setMandatory(true);
	configParamName.setToolTip("PARAM_NAME_TOOLTIP");
	configParamValue = new GenStringField("CP_VALUE", GuiConstants.LENGTH_TEXTFIELD);
	configParamValue.setMandatory(true);

	dialogGui.add(configParamName);
	dialogGui.add(configParamValue);

	addButton = dialogGui.addButton("ADD_DIALOG_BUTTON");
	cancelButton = dialogGui.addButton("GSL_CANCEL");

	// start is called only after both fields and both buttons have been added.
	dialogGui.start();
    }

    /**
     * The dialog supplies no toolbar components and returns null rather than an empty array.
     */
    public JComponent[] getToolBarComponents() {
	return null;
    }

    /**
     * Set preferred size, 450 wide and 150 high.
     */
    @Override
    public Dimension getPreferredSize() {
	return new Dimension(450, 150);
    }

}
