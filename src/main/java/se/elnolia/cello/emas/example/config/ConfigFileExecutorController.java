/*
 * Drives a Swing form that runs a configuration script from a local file or from an http(s) URL,
 * with a user-edited list of name=value parameters. init registers command strings on the widgets,
 * and actionPerformed dispatches on those strings. On START it builds a Configurator from the
 * parameter list and the view options, passing itself as the ConfiguratorInterface. The callbacks
 * of that interface append prefixed lines to the log area and restore the idle button state.
 * parametersVector and the parameters list widget are kept in step by addNameValue and the delete
 * handler, and textLength tracks the log length so the caret can follow it. init must run before
 * any handler, since it sets the view and the file chooser.
 */
package se.elnolia.cello.emas.example.config;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationController;
import se.elnolia.cello.support.gui.guilib.infra.EmasSystemProperties;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.script.Configurator;
import se.elnolia.cello.support.script.ConfiguratorInterface;

public class ConfigFileExecutorController
extends AbstractApplicationController
implements ActionListener, ConfiguratorInterface
{
    /**
     * Set by init from getView and used by every handler and callback; null until init runs.
     */
    private ConfigFileExecutorView view;
    /**
     * The Configurator from the latest START, kept so STOP can halt it; null before the first
     * start.
     */
    private Configurator configurator = null;
    /**
     * Dialog controller from the latest ADD press; DialogListener reads its cpdName and cpdValue
     * fields and closes it.
     */
    private ConfigParametersDialogController cpdController = null;
    /**
     * Holds NameValue entries in insertion order with unique names, since addNameValue rejects a
     * name already present. It is mirrored one to one as "name=value" strings in view.parameters.
     */
    protected Vector parametersVector= new Vector();
    private JFileChooser fileChooser;
    /**
     * Running count of characters appended to the log since it was last cleared, used as the caret
     * position. For example, from an empty log, appending "LP : 50% completed\n" brings it to 19.
     */
    private int textLength;
    /**
     * Look and feel saved before the SunOS branch of BROWSE switches to Metal; lookAndFeelChanged
     * says whether it must be put back afterwards.
     */
    private LookAndFeel initialLookAndFeel = null;
    private boolean lookAndFeelChanged = false;
    private String PROTOCOL = "protocol";
    private String PROTOCOL_HTTP = "http://";
    private String PROTOCOL_HTTPS = "https://";
    private String PROTOCOL_SEPARATOR = "://";

    protected void init()
    {

        view = (ConfigFileExecutorView) getView();

        // Set title
        getApplication().setTitle("CFE_TITLE", null);

        // The chooser opens in the user's home directory; when that property is missing it falls
        // back to an empty path after logging.
        String defaultPath = System.getProperty("user.home");
        if (defaultPath == null)
        {
            Log.logError("Error retrieving user home directory");
            defaultPath = "";
        }

        // Built once and reused, so the directory a user navigated to is kept between browses.
        fileChooser = new JFileChooser(defaultPath);

        // The parameter list starts empty, so there is nothing to delete; addNameValue enables
        // this button once an entry exists.
        view.deleteButton.setEnabled(false);
        setActionListeners();
        setButtonListeners();
        setKeyListeners();
    }

    private void setActionListeners()
    {
        // Each widget sends its command string to this controller's actionPerformed, which
        // compares against these exact strings.
        view.location.setActionListener(this, "LOCATION_CHANGED");
        view.name.setActionListener(this, "DUMMY");
        view.browseButton.setActionListener(this, "BROWSE_PRESSED");
        view.addButton.setActionListener(this, "ADD_PRESSED");
        view.deleteButton.setActionListener(this, "DELETE_PRESSED");
    }

    private void setButtonListeners()
    {
        // Startbutton
        view.startButton.setActionListener(this, "START_PRESSED");

        // Stopbutton
        view.stopButton.setActionListener(this, "STOP_PRESSED");

        // Closebutton
        view.closeButton.setActionListener(this, "CLOSE_PRESSED");

    }

    private void setKeyListeners()
    {

        ((JList) view.parameters.getFieldComponent()).addKeyListener(new KeyAdapter()
        {

            // Ctrl+C copies the selected entries to the system clipboard, and Ctrl+V parses the
            // clipboard text back into parameters.
            public void keyPressed(KeyEvent e) {


                if ( e.isControlDown() && e.getKeyCode() == KeyEvent.VK_C )
                {
                    copyToClipBoard((JList) view.parameters.getFieldComponent());
                }
                else if ( e.isControlDown() && e.getKeyCode() == KeyEvent.VK_V )
                {
                    copyToList();
                }
            }


        });
    }

    /**
     * Reads clipboard text, splits it on whitespace, then splits each token on "=". Only names
     * that start with "$" and are longer than "$" become parameters. For "$a=1 b=2 $=3 $c", only
     * $a=1 is added: "$c" has no value, so nextToken throws and the inner catch skips the token.
     * "$x=a=b" yields the value "a".
     */
    private void copyToList()
    {
        try {

            Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();

            Transferable tr = cb.getContents(null);

            String str = (String) tr.getTransferData(DataFlavor.stringFlavor);
            StringTokenizer strTok = new StringTokenizer(str);  
            while ( strTok.hasMoreTokens())
            {
                try
                {
                    String tag = strTok.nextToken();
                    StringTokenizer tmpTok = new StringTokenizer(tag, "=");
                    String nameTag = tmpTok.nextToken();
                    if ( nameTag.startsWith("$") && nameTag.length() > 1 )
                    {

                        String value = tmpTok.nextToken();

                        addNameValue(nameTag, value        );

                    }
                }
                catch (Exception ex)
                {

                }
            }
        }
        catch ( Exception e )
        {
            // Reached when the clipboard holds no string data or cannot be read; nothing is added.
            e.printStackTrace();
        }
    }
    /**
     * Joins the selected "name=value" strings, each followed by a newline, such as "$a=1\n$b=2\n".
     * That text splits back into the same tokens in copyToList. An empty selection puts an empty
     * string on the clipboard.
     */
    private void copyToClipBoard(JList aList)
    {
        StringBuffer strBuf = new StringBuffer();
        try
        {
            Object[] objects = aList.getSelectedValues();
            for ( int i=0; i<objects.length; i++ )
            {
                strBuf.append((String) objects[i]);
                strBuf.append("\n");

            }


        } catch ( Exception e )
        {

        }
        // Runs even after an exception in the loop, so whatever text was collected so far is still
        // copied.
        Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();

        StringSelection ss = new StringSelection( strBuf.toString());
        cb.setContents(ss, null);
    }

    public void actionPerformed(ActionEvent event)
    {
        String command = event.getActionCommand();
        
        if ( command.equals("LOCATION_CHANGED") )
        {
            // Client mode browses for a local file, so the name is cleared and Start waits for a
            // chosen file. Node mode disables browsing and prefills the name with the protocol
            // prefix for a URL.
            if (view.location.getValue().equals("LOCATION_CLIENT") ) {
                view.browseButton.setEnabled(true);
                view.name.setValue("");
                view.startButton.setEnabled(false);
            } else {
                view.browseButton.setEnabled(false);
                String protocol = EmasSystemProperties.getProperty(PROTOCOL);
                view.name.setValue(protocol+PROTOCOL_SEPARATOR);
                view.startButton.setEnabled(false);
            } 
        } 
        else if ( command.equals("ENTRYFIELD_FILLEDIN") )
        {

            // Start follows whether the name field currently holds input.
            if ( view.name.isFilledIn() )
            {
                view.startButton.setEnabled(true);
            }
            else
            {
                view.startButton.setEnabled(false);
            }

        }
        else if ( command.equals("START_PRESSED") )
        {
            Log.trace("start button pressed");
            // While a run is active, the options and Add are locked and only Stop is offered; the
            // callbacks and STOP undo this.
            view.stopButton.setEnabled(true);
            view.startButton.setEnabled(false);
            view.haltOnErrors.setEnabled(false);
            view.verboseLogging.setEnabled(false);
            view.addButton.setEnabled(false);
        
            view.name.requestFocus();

            // Copies the vector into an array for the Configurator, which sees the list as it was
            // at start time.
            NameValue[] nameValueArray = new NameValue[parametersVector.size()];
            for ( int i=0; i<parametersVector.size(); i++ )
            {
                nameValueArray[i] = (NameValue) parametersVector.get(i);
            }


            boolean verboseDeveloperProgress = view.verboseLogging.getValue();
            // testMode is the inverse of the halt-on-errors box: checked means testMode false.
            boolean testMode = true;
            if ( view.haltOnErrors.getValue() )
                testMode = false;
            if (view.location.getValue().equals("LOCATION_CLIENT") ) {
              String fileName = view.name.getValue();
              if (fileName != null) {
                  // The log is cleared and textLength reset together, so the caret offsets stay in
                  // range for the new run.
                  view.logging.setValue("");
                  textLength = 0;
                  configurator = new Configurator(this, fileName,   nameValueArray, verboseDeveloperProgress, 0, testMode);
                  configurator.startExecution();
              }
            } else {
             try {
                view.logging.setValue("");
                textLength = 0;
                String url = view.name.getValue();
                if (url != null) {
                  if ( isUrlStartWithProtocol(url) ) 
                  {
                    URL newURL = new URL(url);
                    configurator = new Configurator(this, newURL,   nameValueArray, verboseDeveloperProgress, 0, testMode);
                    configurator.startExecution();   
                  }
                  else 
                  {
                    Log.logError("Invalid URL specified");
                    configurationNotFound(url);
                  }

                }  
                else 
                {
                  Log.logError("Invalid URL specified");
                  configurationNotFound("");
                } 
              } catch (MalformedURLException mue) {
                  // A URL that passes the prefix check but fails to parse takes the same not-found
                  // path.
                  Log.logError("Malformed URL", mue);
                  configurationNotFound(view.name.getValue());
              } 
            }  
            
        }
        else if ( command.equals("STOP_PRESSED") )
        {
            Log.trace("stop button pressed");
            // configurator is null if Stop comes before any start; the buttons are reset either
            // way.
            if ( configurator != null )
                configurator.stopExecution();
            view.stopButton.setEnabled(false);
            view.haltOnErrors.setEnabled(true);
            view.verboseLogging.setEnabled(true);
            view.addButton.setEnabled(true);
            // Start comes back only when there is something to run: a non-empty file name in
            // client mode, or an http(s) URL in node mode.
            if ( view.location.getValue().equals("LOCATION_CLIENT") )
            {
                if ( "".equals( view.name.getValue())) 
                { 
                  view.startButton.setEnabled(false);
                } else 
                {
                  view.startButton.setEnabled(true);
                } 
            } 
            else if ( view.location.getValue().equals("LOCATION_NODE") )  {
               // In node mode, Start is disabled when the field holds no http(s) URL, empty included.
               if ( !isUrlStartWithProtocol(view.name.getValue()) ) {
                   view.startButton.setEnabled(false);
               } else {
                   view.startButton.setEnabled(true);
               }
            } 
            
        }
        else if ( command.equals("CLOSE_PRESSED") )
        {
            Log.trace("close button pressed");

            // An enabled Stop button marks a run in progress, so closing then asks for
            // confirmation first.
            if ( view.stopButton.isEnabled() )
                {
                // The application title is substituted as argument {0} into both the message and
                // the title format strings.
                Object[] app_title = {getApplication().getTitle()};
                String cfe_confirm_msg = getString("CFS_CONFIRM_MSG", null);

                String cfe_confirm_title = getString("CFS_CONFIRM_TITLE", null);
                String cfe_msg = MessageFormat.format(cfe_confirm_msg, app_title);
                String cfe_title = MessageFormat.format(cfe_confirm_title, app_title);
                int result = JOptionPane.showConfirmDialog(view,
                                 cfe_msg,
                                 cfe_title,
                                 JOptionPane.YES_NO_OPTION,
                                 JOptionPane.INFORMATION_MESSAGE,
                                 null);

                if (result == JOptionPane.YES_OPTION)
                {
                    // Close the application
                    if (EmasSystemProperties.getProperty("application launched","false").equalsIgnoreCase("true")) {
                        getApplicationManager().exitApplicationEMTApp();
                    } else
                        getApplication().stopApplication();
                }
            }
            else
            {
                // With the "application launched" property set to true, the exit goes through the
                // application manager; otherwise only this application is stopped.
                if (EmasSystemProperties.getProperty("application launched","false").equalsIgnoreCase("true")) {
                    getApplicationManager().exitApplicationEMTApp();
                } else
                    getApplication().stopApplication();
            }
        }
        else if ( command.equals("ADD_PRESSED") )
        {
            Log.trace("add button pressed");

            // The dialog's ADD and CANCEL commands go to the shared DialogListener registered just
            // below.
            cpdController = (ConfigParametersDialogController)startDialog(true,
                                "CONFIGURATION_PARAMETER", null, ConfigParametersDialogView.class,
                                ConfigParametersDialogController.class);

            cpdController.addActionListener(listener);
        }
        else if ( command.equals("DELETE_PRESSED") )
        {
            try {

                // Each selected string is split on "=" and matched against the vector by name
                // only, then removed from both the vector and the list widget.
                JList list = (JList) view.parameters.getFieldComponent();

                Object[] values = list.getSelectedValues();
                for ( int i=0; i<values.length; i++)
                {
                    StringTokenizer strTok = new StringTokenizer( (String) values[i] , "=");

                    NameValue nv = new NameValue( strTok.nextToken(), strTok.nextToken() );
                    int indexToRemove = indexOfNameValue( nv );
                    if ( indexToRemove != -1 )
                    {

                        parametersVector.remove(indexToRemove);
                        view.parameters.removeItem( (String) values[i]);

                    }

                }
                // Delete is disabled again once the last parameter is gone.
                if ( parametersVector.size() == 0 )
                    view.deleteButton.setEnabled(false);
            } catch (Exception e )
            {

            }
        }
        else if (command.equals("BROWSE_PRESSED"))
        {
            // On SunOS the chooser is shown under Metal, and the previous look and feel is
            // restored after the dialog returns.
            if (System.getProperty("os.name").equals("SunOS"))
            {

                try
                {

                    this.initialLookAndFeel = UIManager.getLookAndFeel();

                    // If Metal is already active, nothing is switched, so lookAndFeelChanged stays
                    // false and no restore happens.
                    if ( !initialLookAndFeel.getClass().getName().equals("javax.swing.plaf.metal.MetalLookAndFeel") )
                    {
                        UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");

                        SwingUtilities.updateComponentTreeUI(fileChooser);

                        this.lookAndFeelChanged = true;
                    }

                }
                catch ( Exception e )
                {
                    Log.logError("Not possible to get/change the Look and Feel", e);
                }

                // showOpenDialog blocks until the user answers, so the restore below runs only
                // after the chooser has closed.
                startFileChooser();

                if ( this.lookAndFeelChanged )
                {
                    this.lookAndFeelChanged = false;

                    try {

                        UIManager.setLookAndFeel(this.initialLookAndFeel);

                    } catch ( Exception e) {

                        Log.logError("Not possible to change the Look and Feel", e);
                    }
                }
            }
            else
            {
                startFileChooser();
            }

        }
    }

    /**
     * Linear search comparing names only, ignoring the values. A vector holding $a=1 reports index
     * 0 for $a=2; it returns -1 when no name matches.
     */
    private int indexOfNameValue(NameValue nv)
    {
        for ( int index=0; index<parametersVector.size(); index++ )
        {
            NameValue nameValue = (NameValue) parametersVector.elementAt(index);
            if ( nameValue.name.equals(nv.name) )
                return index;
        }

        return -1;
    }

    private boolean isUrlStartWithProtocol(String url){
        // Both checks lower-case the input, so mixed-case schemes match.
        return ( url.toLowerCase().startsWith(PROTOCOL_HTTP) || url.toLowerCase().startsWith((PROTOCOL_HTTPS)) );
    }

    /**
     * Terminal callback: it logs the result, moves the caret to the end, and returns the buttons
     * to the same idle state the STOP handler sets.
     */
    public void configurationSucceeded(String scriptFileName)
    {
        // All prefixes are five characters wide ("CS : ", "CF : ", "CNF: ", "LDP: ", "LOP: ", "LP
        // : ", "CFE: "), so messages start in the same column.
        String newMsg = "CS : Configuration succeeded: " + scriptFileName + "\n";
        textLength = textLength + newMsg.length();
        ((JTextArea)view.logging.getFieldComponent()).append(newMsg);
        ((JTextArea)view.logging.getFieldComponent()).setCaretPosition(textLength);
        view.stopButton.setEnabled(false);
        view.haltOnErrors.setEnabled(true);
        view.verboseLogging.setEnabled(true);
        view.addButton.setEnabled(true);
        if ( view.location.getValue().equals("LOCATION_CLIENT") )
        {
            if ( "".equals( view.name.getValue())) 
            { 
              view.startButton.setEnabled(false);
            } else 
            {
              view.startButton.setEnabled(true);
            } 
        } 
        else if ( view.location.getValue().equals("LOCATION_NODE") )  {  
            // In node mode after a run, Start stays off while the field holds no http(s) URL.
            if ( !isUrlStartWithProtocol(view.name.getValue()) ) {
              view.startButton.setEnabled(false); 
            } else {
              view.startButton.setEnabled(true);
            }
        } 
    }

    public void configurationFailed(String scriptFileName, int errorLineNr, String errorMessage)
    {
        String newMsg = "CF : Configuration failed: " + scriptFileName + ", line " + errorLineNr + "; " + errorMessage + "\n";
        textLength = textLength + newMsg.length();
        ((JTextArea)view.logging.getFieldComponent()).append(newMsg);
        ((JTextArea)view.logging.getFieldComponent()).setCaretPosition(textLength);
        view.stopButton.setEnabled(false);
        view.haltOnErrors.setEnabled(true);
        view.verboseLogging.setEnabled(true);
        view.addButton.setEnabled(true);
       if ( view.location.getValue().equals("LOCATION_CLIENT") )
        {
            if ( "".equals( view.name.getValue())) 
            { 
              view.startButton.setEnabled(false);
            } else 
            {
              view.startButton.setEnabled(true);
            } 
        } 
        else if ( view.location.getValue().equals("LOCATION_NODE") )  {  
            if ( !isUrlStartWithProtocol(view.name.getValue()) ) {
              view.startButton.setEnabled(false); 
            } else {
              view.startButton.setEnabled(true);
            }
        } 
    }

    /**
     * Also called directly from the START handler for URLs that are rejected or malformed, so
     * those cases reset the buttons the same way.
     */
    public void configurationNotFound(String scriptFileName)
    {
        String newMsg = "CNF: Configuration not found: " + scriptFileName + "\n";
        textLength = textLength + newMsg.length();
        ((JTextArea)view.logging.getFieldComponent()).append(newMsg);
        ((JTextArea)view.logging.getFieldComponent()).setCaretPosition(textLength);
        view.stopButton.setEnabled(false);
        view.haltOnErrors.setEnabled(true);
        view.verboseLogging.setEnabled(true);
        view.addButton.setEnabled(true);
        if ( view.location.getValue().equals("LOCATION_CLIENT") )
        {
            if ( "".equals( view.name.getValue())) 
            { 
              view.startButton.setEnabled(false);
            } else 
            {
              view.startButton.setEnabled(true);
            } 
        } 
        else if ( view.location.getValue().equals("LOCATION_NODE") )  {  
            if ( !isUrlStartWithProtocol(view.name.getValue()) ) {
              view.startButton.setEnabled(false); 
            } else {
              view.startButton.setEnabled(true);
            }
        } 
    }

    /**
     * This overload logs a failure that has no line of its own and resets the buttons like the
     * other failure callbacks.
     */
    public void configurationFailed(String operatorProgress)
    {
        String newMsg = "CF : Configuration failed: " + operatorProgress + "\n";
        textLength = textLength + newMsg.length();
        ((JTextArea)view.logging.getFieldComponent()).append(newMsg);
        ((JTextArea)view.logging.getFieldComponent()).setCaretPosition(textLength);
        view.stopButton.setEnabled(false);
        view.haltOnErrors.setEnabled(true);
        view.verboseLogging.setEnabled(true);
        view.addButton.setEnabled(true);
        if ( view.location.getValue().equals("LOCATION_CLIENT") )
        {
            if ( "".equals( view.name.getValue())) 
            { 
              view.startButton.setEnabled(false);
            } else 
            {
              view.startButton.setEnabled(true);
            } 
        } 
        else if ( view.location.getValue().equals("LOCATION_NODE") )  {  
            if ( !isUrlStartWithProtocol(view.name.getValue()) ) {
              view.startButton.setEnabled(false); 
            } else {
              view.startButton.setEnabled(true);
            }
        } 
    }

    /**
     * Progress-only callback: it appends to the log but leaves the buttons alone, unlike the
     * terminal callbacks.
     */
    public void logDeveloperProgress(String developerProgress)
    {
        String newMsg = "LDP: " + developerProgress + "\n";
        textLength = textLength + newMsg.length();
        ((JTextArea)view.logging.getFieldComponent()).append(newMsg);
        ((JTextArea)view.logging.getFieldComponent()).setCaretPosition(textLength);
    }

    public void logOperatorProgress(String operatorProgress)
    {
        String newMsg = "LOP: " + operatorProgress + "\n";
        textLength = textLength + newMsg.length();
        ((JTextArea)view.logging.getFieldComponent()).append(newMsg);
        ((JTextArea)view.logging.getFieldComponent()).setCaretPosition(textLength);
    }

    public void logProgress(int progress)
    {
        // A value of 50 gives "LP : 50% completed".
        String newMsg = "LP : " + progress + "% completed\n";
        textLength = textLength + newMsg.length();
        ((JTextArea)view.logging.getFieldComponent()).append(newMsg);
        ((JTextArea)view.logging.getFieldComponent()).setCaretPosition(textLength);
    }

    public void logCFEMessage(String message)
    {
        String newMsg = "CFE: " + message + "\n";
        textLength = textLength + newMsg.length();
        ((JTextArea)view.logging.getFieldComponent()).append(newMsg);
        ((JTextArea)view.logging.getFieldComponent()).setCaretPosition(textLength);
    }

    /**
     * On approval, the chosen path goes into the name field and Start is enabled; on cancel, the
     * field and the button stay as they were.
     */
    public void startFileChooser()
    {
        int status = fileChooser.showOpenDialog(view);

        if (status == JFileChooser.APPROVE_OPTION)
        {
            File file = this.fileChooser.getSelectedFile();

            view.name.setValue("");
            view.name.setValue(file.toString());
            view.startButton.setEnabled(true);
        }
    }

    /**
     * Closing the window exits through the application manager with no confirmation, unlike the
     * Close button, and regardless of the "application launched" property.
     */
    protected void viewClosing() {
        getApplicationManager().exitApplicationEMTApp();
    }

    /**
     * Receives the parameter dialog's buttons. ADD stores the pair only when both the name and the
     * value are non-empty, and the dialog is closed in every case. A name already in the list is
     * ignored by addNameValue.
     */
    private class DialogListener implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            if ( "ADD_PRESSED".equals(event.getActionCommand() ) )
            {

                if ( !cpdController.cpdName.equals("") && !cpdController.cpdValue.equals("") )
                {
                    addNameValue( cpdController.cpdName, cpdController.cpdValue);
                }

                cpdController.stopDialog();
            }
            else if ( "CANCEL_PRESSED".equals(event.getActionCommand() ) )
            {
                cpdController.stopDialog();
            }

        }
    }

    /**
     * Appends only names not yet present. Adding $a=1 and then $a=2 leaves just $a=1 in both the
     * vector and the list widget. Delete is enabled whenever at least one entry exists.
     */
    private void addNameValue( String aCpdName, String aCpdValue ) {
        NameValue nameValue = new NameValue(aCpdName, aCpdValue);
        int returnIndex = indexOfNameValue(nameValue);
        if ( returnIndex == -1 ) {
            parametersVector.add(nameValue);
            view.parameters.addItems(new String[] {aCpdName + "=" + aCpdValue} );
        }

        if ( parametersVector.size() > 0 )
            view.deleteButton.setEnabled(true);
    }

    /**
     * Created with the controller, so it exists before any ADD press. One instance serves every
     * dialog and always reads the current cpdController.
     */
    private DialogListener listener = new DialogListener();
}
