package se.elnolia.cello.support.script;

/**
 * Stand-in for the framework's script engine callbacks, which the Configurator calls on the Swing
 * event thread.
 */
public interface ConfiguratorInterface {

    void configurationSucceeded(String scriptFileName);

    void configurationFailed(String scriptFileName, int errorLineNr, String errorMessage);

    /** A run that ended without a failing line of its own: errors in test mode, or a stop. */
    void configurationFailed(String message);

    void configurationNotFound(String scriptFileName);

    void logDeveloperProgress(String developerProgress);

    void logOperatorProgress(String operatorProgress);

    void logProgress(int progress);

    void logCFEMessage(String message);
}
