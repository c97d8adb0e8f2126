/*
 * Application subclass that only answers name lookups. It returns fully qualified class names for
 * the view and the controller, plus dotted base names of resource bundles for the environment,
 * language, tooltip and help texts. It holds no state, so each getter returns the same constant
 * every time it is called.
 */
package se.elnolia.cello.emas.example.config;

import se.elnolia.cello.support.gui.guilib.infra.AbstractApplication;

public class ConfigFileExecutorApplication extends AbstractApplication
{
    public String getApplicationViewClassName()
    {
        return "se.elnolia.cello.emas.example.config.ConfigFileExecutorView";
    }

    public String getApplicationControllerClassName()
    {
        return "se.elnolia.cello.emas.example.config.ConfigFileExecutorController";
    }

    public String getEnvironmentBundleName()
    {
        return "se.elnolia.cello.emas.example.config.resources.ConfigFileExecutorEnvironment";
    }
    
    @Override
    public String getLanguageBundleName()
    {
        return "se.elnolia.cello.emas.example.config.resources.language.ConfigFileExecutorLanguage";
    }
    
    public String getToolTipBundleName()
    {
        return "se.elnolia.cello.emas.example.config.resources.language.ConfigFileExecutorToolTip";
    }
    
    public String getHelpBundleName()
    {
        return "se.elnolia.cello.emas.example.config.resources.help.ConfigFileExecutorHelp";
    }
}
