/*
 * Keeps the ActionListeners added to a dialog controller and hands an event to each of them, in
 * the order they were added.
 */
package se.elnolia.cello.emas.example.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import se.elnolia.cello.support.gui.guilib.infra.AbstractDialogController;

/**
 * A dialog controller that passes its events on to every listener added to it.
 */
public abstract class EmasDialogController extends AbstractDialogController
{
    private Vector<ActionListener> listeners = new Vector<ActionListener>();

    public void addActionListener(ActionListener listener)
    {
        listeners.add(listener);
    }

    protected void notifyAll(ActionEvent event)
    {
        // Loops over a copy, so a listener that adds another listener during the call does not
        // disturb the loop; the new one gets only later events.
        for ( ActionListener listener : new Vector<ActionListener>(listeners) )
        {
            listener.actionPerformed(event);
        }
    }
}
