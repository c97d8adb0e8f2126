package se.elnolia.cello.support.gui.guilib.comp;

/**
 * Stand-in for the framework's log: traces and errors are written to standard error.
 */
public final class Log {

    private Log() {
    }

    public static void trace(String message) {
        System.err.println("TRACE: " + message);
    }

    public static void logError(String message) {
        System.err.println("ERROR: " + message);
    }

    public static void logError(String message, Throwable cause) {
        logError(message + ": " + cause);
    }
}
