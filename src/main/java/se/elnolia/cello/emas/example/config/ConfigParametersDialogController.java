/*
 * Drives the add-parameter dialog: it keeps the Add button enabled only while the name and value
 * fields are both valid, and forwards Add and Cancel presses to its own listeners. init casts
 * getView() to ConfigParametersDialogView, disables Add, then registers this controller for the
 * four commands. On a valid Add the field values are copied into the public cpdName and cpdValue
 * before notifying, so listeners read the result from this controller.
 */
package se.elnolia.cello.emas.example.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import se.elnolia.cello.support.gui.guilib.comp.Log;

public class ConfigParametersDialogController extends EmasDialogController
	implements ActionListener {

    private ConfigParametersDialogView view;

    public String cpdName = null;
    public String cpdValue = null;

    protected void init() {
	view = (ConfigParametersDialogView) getView();

	view.addButton.setEnabled(false);

	setActionListeners();
	setButtonListeners();
    }

    protected void afterVisible() {

    }

    private void setActionListeners() {
	view.configParamName.setActionListener(this, "ENTERED_NAME");
	view.configParamValue.setActionListener(this, "ENTERED_VALUE");
    }

    private void setButtonListeners() {
	view.addButton.setActionListener(this, "ADD_PRESSED");
	view.cancelButton.setActionListener(this, "CANCEL_PRESSED");
    }

    public void actionPerformed(ActionEvent event) {
	// Validation is repeated at press time; an invalid Add matches none of the later branches and
	// does nothing.
	if (event.getActionCommand().equals("ADD_PRESSED") && validateNameValue()) {
	    Log.trace("Dialog-Add button pressed");
	    if (view.configParamName.getValue() != null) {
		cpdName = view.configParamName.getValue();
	    } else {
		cpdName = "";
	    }

	    if (view.configParamValue.getValue() != null) {
		cpdValue = view.configParamValue.getValue();
	    } else {
		cpdValue = "";
	    }
	    // The new event has this controller as its source and keeps the original id and command,
	    // so listeners can tell Add from Cancel.
	    notifyAll(new ActionEvent(this, event.getID(), event
		    .getActionCommand()));
	} else if (event.getActionCommand().equals("CANCEL_PRESSED")) {
	    Log.trace("Dialog-Cancel button pressed");
	    notifyAll(new ActionEvent(this, event.getID(), event
		    .getActionCommand()));
	} else if (event.getActionCommand().equals("ENTERED_NAME")) {
	    // Re-evaluated on each name or value action, so Add follows the current contents of both
	    // fields.
	    view.addButton.setEnabled(validateNameValue());
	} else if (event.getActionCommand().equals("ENTERED_VALUE")) {
	    view.addButton.setEnabled(validateNameValue());
	}

    }

    private boolean validateNameValue() {
	String strName = view.configParamName.getValue();
	String strValue = view.configParamValue.getValue();

	// The name must start with "$" and have at least one more character: "$port" passes, while "$"
	// or "port" fail; the value only has to be non-empty.
	boolean nameValidity = strName != null && strName.startsWith("$") && strName.length() > 1;

	boolean valueValidity = strValue != null && strValue.length() > 0;

	return nameValidity && valueValidity;
    }

}
