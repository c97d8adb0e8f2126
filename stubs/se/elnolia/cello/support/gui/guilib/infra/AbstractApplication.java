package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import se.elnolia.cello.support.gui.gengui.GenGui;

/**
 * Stand-in for the framework's application: starting it creates the view and the controller that
 * the subclass names, joins them, runs their init() and shows the view in a window. The subclass
 * names the bundles: the language bundle gives the texts, the tooltip bundle the tooltips and the
 * environment bundle the defaults of EmasSystemProperties.
 */
public abstract class AbstractApplication {

    private ResourceBundle language;

    private JFrame frame;

    public abstract String getApplicationViewClassName();

    public abstract String getApplicationControllerClassName();

    public abstract String getEnvironmentBundleName();

    public abstract String getLanguageBundleName();

    public abstract String getToolTipBundleName();

    public void startApplication() {
        language = ResourceBundle.getBundle(getLanguageBundleName());
        GenGui.setToolTipBundle(getToolTipBundleName());
        EmasSystemProperties.environment = ResourceBundle.getBundle(getEnvironmentBundleName());

        AbstractApplicationView view = (AbstractApplicationView) create(getApplicationViewClassName());
        AbstractApplicationController controller = (AbstractApplicationController) create(
                getApplicationControllerClassName());
        view.application = this;
        controller.application = this;
        controller.view = view;

        frame = new JFrame();
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                controller.viewClosing();
            }
        });
        view.init();
        controller.init();
        frame.add(view);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    /**
     * The text of the tag in the language bundle, formatted with the args where there are any.
     */
    public String getString(String tag, Object[] args) {
        String text = GenGui.lookUp(language, tag);
        return args == null ? text : MessageFormat.format(text, args);
    }

    public void setTitle(String tag, Object[] args) {
        frame.setTitle(getString(tag, args));
    }

    public String getTitle() {
        return frame.getTitle();
    }

    public void stopApplication() {
        frame.dispose();
    }

    static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + className, e);
        }
    }
}
