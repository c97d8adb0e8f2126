package se.elnolia.cello.support.gui.gengui;

/**
 * Stand-in for the framework's widget constants.
 */
public final class GuiConstants {

    /** Columns of a text field. */
    public static final int LENGTH_TEXTFIELD = 30;

    private GuiConstants() {
    }
}
