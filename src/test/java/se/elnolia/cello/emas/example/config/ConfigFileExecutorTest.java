/*
 * Works the configuration tool's window the way a user does, by clicking its buttons, typing into
 * its fields and sending it keys. Each test first starts the applet and finds the frame that shows
 * and the view inside it. Every read or write of a widget goes through onEdt or get, so it runs on
 * the Swing event thread. Every wait is a poll through waitFor, capped at ten seconds, because
 * runs and dialogs finish asynchronously. Scripts are written into a fresh temporary directory for
 * each test, and a local HTTP server serves them for the node runs. After each test every window
 * is disposed.
 */
package se.elnolia.cello.emas.example.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/**
 * Drives the tool as its user does, through the applet started as a browser starts it.
 */
class ConfigFileExecutorTest {

    /**
     * The bundle the frame title and the close confirmation are checked against, so those checks
     * follow whatever text the bundle holds.
     */
    private static final ResourceBundle LANGUAGE = ResourceBundle
            .getBundle("se.elnolia.cello.emas.example.config.resources.language.ConfigFileExecutorLanguage");

    /**
     * JUnit gives each test a new directory; script.cfg and long.cfg are written here, and the
     * HTTP server in the node test reads its files from here too.
     */
    @TempDir
    Path dir;

    private JFrame frame;

    private ConfigFileExecutorView view;

    @BeforeEach
    void startAsTheBrowserDoes() {
        // Only init() is called; the frame is then taken to be the first Frame that shows, which
        // is why closeWindows must leave none showing from an earlier test.
        new ConfigFileExecutorApplet().init();
        frame = get(() -> (JFrame) Arrays.stream(Frame.getFrames()).filter(Frame::isShowing).findFirst().get());
        // The view is expected to be the first child of the frame's content pane.
        view = (ConfigFileExecutorView) frame.getContentPane().getComponent(0);
    }

    @AfterEach
    void closeWindows() {
        // Disposes dialogs and file choosers as well as the frame, so nothing that was left open,
        // modal or not, carries over into the next test.
        onEdt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    @Test
    void opensWithTitleAndEveryLabelFromTheBundle() {
        assertEquals(LANGUAGE.getString("CFE_TITLE"), get(frame::getTitle));
        List<String> texts = new ArrayList<>();
        // The predicate always returns false, so find visits every component and returns null; it
        // is used here only to collect the texts.
        find(view, Component.class, c -> {
            if (c instanceof JLabel) {
                texts.add(((JLabel) c).getText());
            } else if (c instanceof AbstractButton) {
                texts.add(((AbstractButton) c).getText());
            }
            return false;
        });
        assertTrue(texts.containsAll(List.of("Client", "Node", "Configuration file:", "Start", "Close")), texts.toString());
        // A text made of upper-case words joined by underscores, such as CFE_TITLE, counts as a
        // tag that was shown without being translated.
        assertTrue(texts.stream().noneMatch(text -> text.matches("[A-Z]+(_[A-Z]+)+")), texts.toString());
        assertFalse(view.startButton.isEnabled() || view.stopButton.isEnabled() || view.deleteButton.isEnabled());
    }

    @Test
    void locationSetsBrowseNameAndStart() {
        // A name is set first so the test can show that picking a location replaces it.
        onEdt(() -> view.name.setValue("/some/file"));
        click(button(view.location, "Node"));
        assertFalse(view.browseButton.isEnabled());
        assertEquals("http://", view.name.getValue());
        assertFalse(view.startButton.isEnabled());
        click(button(view.location, "Client"));
        assertTrue(view.browseButton.isEnabled());
        // Client empties the name again.
        assertEquals("", view.name.getValue());
        assertFalse(view.startButton.isEnabled());
    }

    @Test
    void typedOrBrowsedNameEnablesStart() throws Exception {
        // Any non-empty text turns Start on, and emptying the field turns it off.
        onEdt(() -> view.name.setValue("x"));
        assertTrue(view.startButton.isEnabled());
        onEdt(() -> view.name.setValue(""));
        assertFalse(view.startButton.isEnabled());

        // invokeLater, because the chooser is modal and a doClick on the event thread would block
        // until it closed; get then polls until the chooser shows.
        SwingUtilities.invokeLater(view.browseButton::doClick);
        JFileChooser chooser = get(() -> showing(JFileChooser.class));
        assertEquals(new File(System.getProperty("user.home")), chooser.getCurrentDirectory());
        File chosen = Files.createFile(dir.resolve("chosen.cfg")).toFile();
        // Approving closes the modal chooser, and the Browse handler then copies the chosen path
        // into the name field.
        onEdt(() -> {
            chooser.setSelectedFile(chosen);
            chooser.approveSelection();
        });
        assertEquals(chosen.toString(), get(view.name::getValue));
        assertTrue(view.startButton.isEnabled());
    }

    @Test
    void parameterDialogTakesOnlyDollarNamesWithValuesAndKeepsTheFirstValue() {
        ConfigParametersDialogView dialog = openParameterDialog();
        // Each pair fails for one reason: "$" has no name after the dollar, "a" has no dollar, and
        // "$a" has an empty value.
        for (String[] invalid : new String[][] { { "$", "1" }, { "a", "1" }, { "$a", "" } }) {
            onEdt(() -> {
                dialog.configParamName.setValue(invalid[0]);
                dialog.configParamValue.setValue(invalid[1]);
            });
            assertFalse(dialog.addButton.isEnabled(), invalid[0] + "=" + invalid[1]);
        }
        click(dialog.cancelButton);
        // The test waits until the dialog is gone, because showing returns the first match and
        // could otherwise hand the closing dialog to the next addParameter.
        waitFor(() -> showing(ConfigParametersDialogView.class) == null);
        addParameter("$a", "1");
        // A second entry with the same name but another value is dropped, so the first value
        // stays.
        addParameter("$a", "2");
        assertEquals(List.of("$a=1"), listed());
    }

    @Test
    void deleteRemovesTheSelectedEntries() {
        addParameter("$a", "1");
        addParameter("$b", "2");
        onEdt(() -> list().setSelectedIndex(0));
        click(view.deleteButton);
        assertEquals(List.of("$b=2"), listed());
        // Delete stays on while entries remain, even after the selected entry is removed, and
        // turns off once the list is empty.
        assertTrue(view.deleteButton.isEnabled());
        onEdt(() -> list().setSelectedIndex(0));
        click(view.deleteButton);
        assertEquals(List.of(), listed());
        assertFalse(view.deleteButton.isEnabled());
    }

    @Test
    void pasteTakesDollarNameValueWordsAndCopyPutsSelectedLines() throws Exception {
        // Only $a=1 and $d=4 pass: "b=2" has no dollar, "$=3" has no name, and "$c" has no "=".
        paste("$a=1 b=2 $=3 $c $d=4");
        assertEquals(List.of("$a=1", "$d=4"), listed());
        onEdt(() -> list().setSelectionInterval(0, 1));
        // Ctrl+C copies the selected lines joined by newlines; strip drops any trailing line end
        // that the clipboard text has.
        key(KeyEvent.VK_C);
        assertEquals("$a=1\n$d=4",
                Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor).toString().strip());
    }

    @Test
    void runsAClientScriptWithParameters() throws Exception {
        paste("$a=1 $b=2");
        click(view.verboseLogging);
        run(script("set $a", "", "show $b x").toString());
        String log = log();
        assertTrue(log.contains("LDP: 1: set $a\nLOP: set 1\nLP : 33% completed\n"), log);
        assertTrue(log.contains("LOP: show 2 x\nLP : 100% completed\nCS : Configuration succeeded: "), log);
        assertTrue(view.startButton.isEnabled() && view.addButton.isEnabled());
    }

    @Test
    void missingParameterHaltsOrIsPassedInTestModeAndMissingFileIsNotFound() throws Exception {
        Path script = script("first", "use $missing", "last");
        click(view.haltOnErrors);
        run(script.toString());
        assertTrue(log().endsWith("LOP: first\nLP : 33% completed\nCF : Configuration failed: " + script
                + ", line 2; No value for parameter $missing\n"), log());

        click(view.haltOnErrors);
        run(script.toString());
        assertTrue(log().contains("CFE: Line 2: No value for parameter $missing\nLP : 66% completed\nLOP: last\n"), log());
        assertTrue(log().endsWith("CF : Configuration failed: 1 line(s) with errors in " + script + "\n"), log());

        run(dir.resolve("absent.cfg").toString());
        // assertEquals on the whole log shows that each run starts with an empty log, so only the
        // not-found line is left.
        assertEquals("CNF: Configuration not found: " + dir.resolve("absent.cfg") + "\n", log());
    }

    @Test
    void runsANodeScriptOverHttpAndRefusesOtherNames() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Serves the file in dir named by the request path without its leading slash, so
            // /script.cfg is read from dir/script.cfg.
            byte[] body = Files.readAllBytes(dir.resolve(exchange.getRequestURI().getPath().substring(1)));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            paste("$a=1");
            click(button(view.location, "Node"));
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // Writes script.cfg into dir, where the handler finds it.
            script("set $a");
            run(url + "script.cfg");
            assertEquals("LOP: set 1\nLP : 100% completed\nCS : Configuration succeeded: " + url + "script.cfg\n", log());
            assertTrue(view.startButton.isEnabled());
            startLongScript(url + "long.cfg");
            click(view.stopButton);
            assertTrue(view.startButton.isEnabled());
            // Stop turns Start back on at once, but the "Stopped before" line can arrive later, so
            // the test polls for it.
            waitFor(() -> log().contains("Stopped before"));
        } finally {
            server.stop(0);
        }
        // A name with the ftp scheme is reported as not found, so node runs are checked here only
        // through http.
        run("ftp://127.0.0.1/node.cfg");
        assertEquals("CNF: Configuration not found: ftp://127.0.0.1/node.cfg\n", log());
    }

    @Test
    void stopEndsTheRunBeforeItsEnd() throws Exception {
        startLongScript(dir.resolve("long.cfg").toString());
        click(view.stopButton);
        assertTrue(view.startButton.isEnabled());
        waitFor(() -> log().contains("CF : Configuration failed: Stopped before line "));
        // If no 100% line appears, the run ended before its last line.
        assertFalse(log().contains("100% completed"), log());
    }

    @Test
    void closeAsksFirstWhileARunGoesOnThenStops() throws Exception {
        startLongScript(dir.resolve("long.cfg").toString());
        // invokeLater, because the confirmation is modal and clicking Close directly would block
        // this thread.
        SwingUtilities.invokeLater(view.closeButton::doClick);
        String title = LANGUAGE.getString("CFE_TITLE");
        Dialog confirm = get(() -> showing(Dialog.class));
        assertEquals(title + ": Close", confirm.getTitle());
        assertTrue(find(confirm, JLabel.class, label -> label.getText().contains("close " + title + "?")) != null);
        // Answering No leaves the frame open while the run goes on.
        click(button(confirm, UIManager.getString("OptionPane.noButtonText")));
        assertTrue(frame.isDisplayable());

        click(view.stopButton);
        // With no run going, Close disposes the frame without asking.
        click(view.closeButton);
        assertFalse(frame.isDisplayable());
    }

    private void startLongScript(String name) throws Exception {
        List<String> lines = new ArrayList<>();
        // 200000 lines keep the run going long enough for Stop or Close to be clicked during it.
        for (int i = 0; i < 200000; i++) {
            lines.add("line " + i);
        }
        // The file is always dir/long.cfg, whatever name is passed, so the node test's URL ending
        // in long.cfg reaches the same file.
        Files.write(dir.resolve("long.cfg"), lines);
        onEdt(() -> view.name.setValue(name));
        click(view.startButton);
        // The test waits for the first line to run, so the run has really begun before the caller
        // clicks anything.
        waitFor(() -> log().contains("LOP: line 0"));
    }

    private Path script(String... lines) throws Exception {
        // Each call overwrites the same script.cfg and returns its path.
        return Files.write(dir.resolve("script.cfg"), Arrays.asList(lines));
    }

    private void run(String name) {
        onEdt(() -> view.name.setValue(name));
        click(view.startButton);
        // The test waits until Stop turns off again, taken here as the sign that the run has
        // ended.
        waitFor(() -> !view.stopButton.isEnabled());
    }

    private String log() {
        return get(((JTextArea) view.logging.getFieldComponent())::getText);
    }

    @SuppressWarnings("unchecked")
    private JList<String> list() {
        return (JList<String>) view.parameters.getFieldComponent();
    }

    private List<String> listed() {
        return get(() -> {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < list().getModel().getSize(); i++) {
                items.add(list().getModel().getElementAt(i));
            }
            return items;
        });
    }

    private void paste(String text) {
        // The text goes on the system clipboard, and Ctrl+V on the list then pastes it.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
        key(KeyEvent.VK_V);
    }

    private void key(int keyCode) {
        // The key press with Ctrl held is dispatched straight to the list, so its key handling
        // runs even if no window has focus.
        onEdt(() -> list().dispatchEvent(new KeyEvent(list(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                InputEvent.CTRL_DOWN_MASK, keyCode, KeyEvent.CHAR_UNDEFINED)));
    }

    private ConfigParametersDialogView openParameterDialog() {
        click(view.addButton);
        return get(() -> showing(ConfigParametersDialogView.class));
    }

    private void addParameter(String name, String value) {
        ConfigParametersDialogView dialog = openParameterDialog();
        onEdt(() -> {
            dialog.configParamName.setValue(name);
            dialog.configParamValue.setValue(value);
        });
        assertTrue(dialog.addButton.isEnabled());
        click(dialog.addButton);
        waitFor(() -> showing(ConfigParametersDialogView.class) == null);
    }

    private static void click(AbstractButton button) {
        onEdt(button::doClick);
    }

    private static AbstractButton button(Container root, String text) {
        return find(root, AbstractButton.class, button -> text.equals(button.getText()));
    }

    /** The first component of the type in a showing window, or null; waits for it from get(). */
    private static <T> T showing(Class<T> type) {
        for (Window window : Window.getWindows()) {
            // Windows that do not show are skipped, so a disposed dialog no longer counts;
            // waitFor(showing(...) == null) relies on this to notice that a dialog has closed.
            T found = window.isShowing() ? find(window, type, c -> true) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T> T find(Component root, Class<T> type, Predicate<T> test) {
        // Depth first: the root is tested before its children, and the children in their container
        // order, so the first match in that order wins.
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                T found = find(child, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The value on the Swing event thread, waiting up to ten seconds for one that is not null. */
    private static <T> T get(Supplier<T> supplier) {
        // Carries the value from the event thread back to the test thread.
        AtomicReference<T> value = new AtomicReference<>();
        waitFor(() -> {
            // The supplier runs again on every poll. If it throws, onEdt fails the test at once
            // instead of trying again.
            onEdt(() -> value.set(supplier.get()));
            return value.get() != null;
        });
        return value.get();
    }

    private static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds from the first check, and the condition is polled every 20
        // ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                fail(e);
            }
        }
    }

    private static void onEdt(Runnable action) {
        try {
            // Runs the action directly when already on the event thread, because invokeAndWait
            // throws an Error if it is called from that thread.
            if (SwingUtilities.isEventDispatchThread()) {
                action.run();
            } else {
                SwingUtilities.invokeAndWait(action);
            }
        } catch (Exception e) {
            // An interruption, or an exception thrown by the action and wrapped by invokeAndWait,
            // is turned into a test failure.
            fail(e);
        }
    }
}
