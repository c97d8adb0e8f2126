/*
 * Applet subclass whose only addition to its base is returning the fully qualified name of
 * ConfigFileExecutorApplication.
 */
package se.elnolia.cello.emas.example.config;

import se.elnolia.cello.support.gui.guilib.infra.AbstractApplet;

public class ConfigFileExecutorApplet extends AbstractApplet {

	public String getApplicationClassName()
	{
		return "se.elnolia.cello.emas.example.config.ConfigFileExecutorApplication";
	}
}
