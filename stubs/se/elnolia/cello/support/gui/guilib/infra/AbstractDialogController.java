package se.elnolia.cello.support.gui.guilib.infra;

import javax.swing.JDialog;

/**
 * Stand-in for the framework's dialog controller: init() runs before the dialog shows,
 * afterVisible() once it shows, and stopDialog() closes it.
 */
public abstract class AbstractDialogController {

    AbstractDialogView view;

    JDialog dialog;

    public AbstractDialogView getView() {
        return view;
    }

    protected abstract void init();

    protected abstract void afterVisible();

    public void stopDialog() {
        dialog.dispose();
    }
}
