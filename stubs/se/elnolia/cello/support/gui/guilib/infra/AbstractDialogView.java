package se.elnolia.cello.support.gui.guilib.infra;

import javax.swing.JPanel;

/**
 * Stand-in for the framework's dialog view: a panel that builds itself in init().
 */
public abstract class AbstractDialogView extends JPanel {

    protected abstract void init();
}
