package se.elnolia.cello.support.gui.guilib.infra;

import javax.swing.JPanel;

/**
 * Stand-in for the framework's application view: a panel that builds itself in init().
 */
public abstract class AbstractApplicationView extends JPanel {

    AbstractApplication application;

    public AbstractApplication getApplication() {
        return application;
    }

    protected abstract void init();
}
