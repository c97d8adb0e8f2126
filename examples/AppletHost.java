import se.elnolia.cello.emas.example.config.ConfigFileExecutorApplet;

/**
 * Does the part of a browser that hosts the applet, and no more: it creates the applet and calls
 * init() and start(). Run it as: java -cp target/classes examples/AppletHost.java
 */
public class AppletHost {

    @SuppressWarnings("removal")
    public static void main(String[] args) {
        ConfigFileExecutorApplet applet = new ConfigFileExecutorApplet();
        // A browser calls init() once and then start(); this keeps that order.
        applet.init();
        applet.start();
    }
}
