package se.elnolia.cello.support.script;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.proxy.NameValue;

/**
 * Stand-in for the framework's script engine. It reads a configuration script from a file or a
 * URL and runs it on a thread of its own: each non-blank line from the start line on (0 is the
 * first) is a command, in which every $word is replaced by the value of the parameter of that
 * name. The node that carries the commands out is a device and is not rebuilt here: a command with
 * every parameter replaced counts as carried out. Each callback is handled on the Swing event
 * thread before the run goes on.
 */
public class Configurator {

    private static final Pattern PARAMETER = Pattern.compile("\\$\\w+");

    private final ConfiguratorInterface client;

    private final String name;

    private final URL url;

    private final NameValue[] parameters;

    private final boolean verbose;

    private final int startLine;

    private final boolean testMode;

    private volatile boolean stopped;

    public Configurator(ConfiguratorInterface client, String fileName, NameValue[] parameters, boolean verbose,
            int startLine, boolean testMode) {
        this(client, fileName, null, parameters, verbose, startLine, testMode);
    }

    public Configurator(ConfiguratorInterface client, URL url, NameValue[] parameters, boolean verbose,
            int startLine, boolean testMode) {
        this(client, url.toString(), url, parameters, verbose, startLine, testMode);
    }

    private Configurator(ConfiguratorInterface client, String name, URL url, NameValue[] parameters,
            boolean verbose, int startLine, boolean testMode) {
        this.client = client;
        this.name = name;
        this.url = url;
        this.parameters = parameters;
        this.verbose = verbose;
        this.startLine = startLine;
        this.testMode = testMode;
    }

    public void startExecution() {
        Thread thread = new Thread(this::run, "Configurator " + name);
        thread.setDaemon(true);
        thread.start();
    }

    /** The run ends before its next line. */
    public void stopExecution() {
        stopped = true;
    }

    private void run() {
        List<String> lines;
        try (InputStream in = url != null ? url.openStream() : new FileInputStream(name)) {
            lines = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).lines()
                    .collect(Collectors.toList());
        } catch (IOException | UncheckedIOException e) {
            report(() -> client.configurationNotFound(name));
            return;
        }
        int errors = 0;
        for (int index = startLine; index < lines.size(); index++) {
            int lineNr = index + 1;
            if (stopped) {
                report(() -> client.configurationFailed("Stopped before line " + lineNr + " of " + name));
                return;
            }
            String line = lines.get(index).trim();
            if (line.isEmpty()) {
                continue;
            }
            if (verbose) {
                report(() -> client.logDeveloperProgress(lineNr + ": " + line));
            }
            Matcher matcher = PARAMETER.matcher(line);
            String missing = matcher.results().map(MatchResult::group).filter(word -> valueOf(word) == null)
                    .findFirst().orElse(null);
            if (missing == null) {
                String command = matcher.reset().replaceAll(word -> Matcher.quoteReplacement(valueOf(word.group())));
                report(() -> client.logOperatorProgress(command));
            } else if (!testMode) {
                report(() -> client.configurationFailed(name, lineNr, "No value for parameter " + missing));
                return;
            } else {
                errors++;
                report(() -> client.logCFEMessage("Line " + lineNr + ": No value for parameter " + missing));
            }
            int done = (index + 1 - startLine) * 100 / (lines.size() - startLine);
            report(() -> client.logProgress(done));
        }
        if (errors == 0) {
            report(() -> client.configurationSucceeded(name));
        } else {
            String message = errors + " line(s) with errors in " + name;
            report(() -> client.configurationFailed(message));
        }
    }

    private String valueOf(String parameterName) {
        for (NameValue parameter : parameters) {
            if (parameter.name.equals(parameterName)) {
                return parameter.value;
            }
        }
        return null;
    }

    private static void report(Runnable callback) {
        try {
            SwingUtilities.invokeAndWait(callback);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            Log.logError("Callback failed", e.getCause());
        }
    }
}
