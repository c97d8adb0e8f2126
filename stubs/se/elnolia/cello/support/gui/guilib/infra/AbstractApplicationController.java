package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.Dialog.ModalityType;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Stand-in for the framework's application controller: it reaches its application and view, and
 * starts the dialogs.
 */
public abstract class AbstractApplicationController {

    private static final ApplicationManager APPLICATION_MANAGER = new ApplicationManager();

    AbstractApplication application;

    AbstractApplicationView view;

    public AbstractApplicationView getView() {
        return view;
    }

    public AbstractApplication getApplication() {
        return application;
    }

    public ApplicationManager getApplicationManager() {
        return APPLICATION_MANAGER;
    }

    public String getString(String tag, Object[] args) {
        return application.getString(tag, args);
    }

    /**
     * Creates the dialog's view and controller and runs their init(). The dialog shows once the
     * caller has returned, so the caller can add its listeners to the returned controller first.
     */
    public AbstractDialogController startDialog(boolean modal, String titleTag, Object[] titleArgs,
            Class<?> viewClass, Class<?> controllerClass) {
        AbstractDialogView dialogView = (AbstractDialogView) AbstractApplication.create(viewClass.getName());
        AbstractDialogController controller = (AbstractDialogController) AbstractApplication.create(
                controllerClass.getName());
        JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(view), getString(titleTag, titleArgs),
                modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        controller.view = dialogView;
        controller.dialog = dialog;
        dialogView.init();
        controller.init();
        dialog.add(dialogView);
        dialog.pack();
        dialog.setLocationRelativeTo(view);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                controller.afterVisible();
            }
        });
        SwingUtilities.invokeLater(() -> dialog.setVisible(true));
        return controller;
    }

    protected abstract void init();

    protected abstract void viewClosing();
}
