package se.elnolia.cello.support.gui.guilib.infra;

import java.util.ResourceBundle;

/**
 * Stand-in for the framework's properties: a Java system property of the key's name, else the
 * running application's environment bundle, else the default.
 */
public final class EmasSystemProperties {

    /** Set by the application when it starts. */
    static ResourceBundle environment;

    private EmasSystemProperties() {
    }

    public static String getProperty(String key) {
        return getProperty(key, null);
    }

    public static String getProperty(String key, String defaultValue) {
        String value = System.getProperty(key);
        if (value == null && environment != null && environment.containsKey(key)) {
            value = environment.getString(key);
        }
        return value != null ? value : defaultValue;
    }
}
