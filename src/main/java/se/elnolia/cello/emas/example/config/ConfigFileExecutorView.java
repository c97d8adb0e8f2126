/*
 * Builds the configuration file executor screen: a client/node location choice, a mandatory file
 * name field with a browse button, a configuration parameters group with an initially empty list
 * and add and delete buttons, two unchecked check boxes, a read-only log area, and start, stop and
 * close buttons. init has to run first; it installs the layout and then builds every component
 * into one GenGui, which is added to the view and started last. The view only creates components
 * and keeps them in protected fields; it registers no listeners itself, and nothing here enables
 * start or stop after they are disabled.
 */
package se.elnolia.cello.emas.example.config;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import se.elnolia.cello.support.gui.gengui.ComponentBoxLayout;
import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.gengui.GenCheckBoxNoLabel;
import se.elnolia.cello.support.gui.gengui.GenGroupBox;
import se.elnolia.cello.support.gui.gengui.GenGui;
import se.elnolia.cello.support.gui.gengui.GenList;
import se.elnolia.cello.support.gui.gengui.GenRadioButtonField;
import se.elnolia.cello.support.gui.gengui.GenStringField;
import se.elnolia.cello.support.gui.gengui.GenTextAreaField;
import se.elnolia.cello.support.gui.gengui.GuiConstants;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationView;

/**
 * This class represents the configuration file executor screen.
 * 
 */

public class ConfigFileExecutorView extends AbstractApplicationView {

    private static final long serialVersionUID = -8972341218826237575L;

    protected String myBundle;

    protected GenGui myGui = null;

    protected GenRadioButtonField location;

    /**
     * These two tags are the only values the location field is built with, so the preset passed to
     * setValue in buildGUI must be one of them.
     */
    protected String[] locationButtonTags = { "LOCATION_CLIENT",
				"LOCATION_NODE" }; //$NON-NLS-1$

    protected JPanel cfName = null;

    protected GenStringField name;

    protected GenButton browseButton;

    protected GenButton addButton;

    protected GenButton deleteButton;

    protected GenButton startButton;

    protected GenButton stopButton;

    protected GenButton closeButton;

    protected GenGroupBox configParameters;

    protected GenTextAreaField logging;

    protected GenList parameters;

    protected GenCheckBoxNoLabel haltOnErrors;

    protected GenCheckBoxNoLabel verboseLogging;

    /**
     * Holds the browse button's preferred height with its width forced to 100, and stays set after
     * buildGUI.
     */
    protected Dimension buttonDimension;

    /**
     * The layout is installed before buildGUI adds any child.
     */
    protected void init() {
	setLayout(new ComponentBoxLayout(this));
	buildGUI();
    }

    private void buildGUI() {
	// The bundle name comes from the owning application, so getApplication must already return it
	// when init runs.
	myBundle = getApplication().getLanguageBundleName();
	myGui = new GenGui(myBundle);
	add(myGui);

	// Build the client/node location radio button
	location = new GenRadioButtonField("CF_LOCATION", locationButtonTags);
	// If the preset tag were not one of locationButtonTags, the exception is only logged and
	// building carries on.
	try {
	    location.setValue("LOCATION_CLIENT");
	} catch (Exception e) {
	    Log.logError("Non existing buttontag");
	}
	location.setEditable(true);

	cfName = new JPanel();
	cfName.setLayout(new BoxLayout(cfName, BoxLayout.X_AXIS));
	cfName.setAlignmentX(LEFT_ALIGNMENT);

	name = new GenStringField("CF_NAME", GuiConstants.LENGTH_TEXTFIELD);
	name.setMandatory(true);

	browseButton = new GenButton("BROWSE_BUTTON");
	// The preferred height is kept and only the width is replaced by 100 before the size is
	// applied to the button.
	buttonDimension = browseButton.getPreferredSize();
	buttonDimension.width = 100;
	browseButton.setSize(buttonDimension);

	cfName.add(name);
	cfName.add(browseButton);

	configParameters = new GenGroupBox("CONFIGURATION_PARAMETERS");

	configParameters.setLayout(new BorderLayout());

	parameters = new GenList("", new String[] {});
	parameters.setUnderneath(true);
	parameters.setScrollable(5, 400);

	addButton = new GenButton("ADD_BUTTON");

	deleteButton = new GenButton("DELETE_BUTTON");
	deleteButton.setToolTip("DELETE_BUTTON_TOOLTIP");

	JPanel btnPanel = new JPanel();
	btnPanel.add(addButton);
	btnPanel.add(deleteButton);

	// Wrapping the list in its own panel puts it in the group's center region, with the add and
	// delete buttons in the south region below it.
	JPanel panel = new JPanel();
	panel.add(parameters);

	configParameters.add(panel, BorderLayout.CENTER);
	configParameters.add(btnPanel, BorderLayout.SOUTH);

	haltOnErrors = new GenCheckBoxNoLabel("HALT_ON_ERRORS");
	haltOnErrors.setValue(Boolean.FALSE);

	verboseLogging = new GenCheckBoxNoLabel("VERBOSE_LOGGING");
	verboseLogging.setValue(Boolean.FALSE);

	logging = new GenTextAreaField("LOGGING");
	((JTextArea) logging.getFieldComponent()).setEditable(false);

	myGui.add(location);
	myGui.add(cfName);
	myGui.add(configParameters);
	myGui.add(haltOnErrors);
	myGui.add(verboseLogging);
	myGui.add(logging);

	startButton = myGui.addButton("START_BUTTON");
	// Start and stop begin disabled; close is left enabled.
	startButton.setEnabled(false);
	startButton.setToolTip("Start execution from the beginning");

	stopButton = myGui.addButton("STOP_BUTTON");
	stopButton.setEnabled(false);

	closeButton = myGui.addButton("CLOSE_BUTTON");

	// start is called only after every field and button has been added to the GenGui.
	myGui.start();
    }

    /**
     * The screen supplies no menus and no toolbar components, returning null rather than empty
     * arrays.
     */
    public JMenu[] getMenus() {
	return null;
    }

    public JComponent[] getToolBarComponents() {
	return null;
    }

    /**
     * Set preferred size, 500 wide and 500 high.
     */
    @Override
    public Dimension getPreferredSize() {
	return new Dimension(500, 500);
    }

}
