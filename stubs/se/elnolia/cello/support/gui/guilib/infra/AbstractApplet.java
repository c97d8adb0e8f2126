package se.elnolia.cello.support.gui.guilib.infra;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * Stand-in for the framework's applet: init() creates the application that the subclass names and
 * starts it on the Swing event thread.
 */
@SuppressWarnings("removal")
public abstract class AbstractApplet extends JApplet {

    public abstract String getApplicationClassName();

    @Override
    public void init() {
        AbstractApplication application = (AbstractApplication) AbstractApplication.create(getApplicationClassName());
        try {
            if (SwingUtilities.isEventDispatchThread()) {
                application.startApplication();
            } else {
                SwingUtilities.invokeAndWait(application::startApplication);
            }
        } catch (Exception e) {
            Log.logError("Could not start " + getApplicationClassName(), e);
        }
    }
}
