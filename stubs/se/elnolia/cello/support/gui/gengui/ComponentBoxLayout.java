package se.elnolia.cello.support.gui.gengui;

import java.awt.Container;

import javax.swing.BoxLayout;

/**
 * Stand-in for the framework's layout: the components of the target stand one under the other.
 */
public class ComponentBoxLayout extends BoxLayout {

    public ComponentBoxLayout(Container target) {
        super(target, BoxLayout.Y_AXIS);
    }
}
