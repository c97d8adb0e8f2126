package se.elnolia.cello.support.gui.guilib.infra;

/**
 * Stand-in for the framework's application manager, which ends the application and the program.
 */
public class ApplicationManager {

    public void exitApplicationEMTApp() {
        System.exit(0);
    }
}
