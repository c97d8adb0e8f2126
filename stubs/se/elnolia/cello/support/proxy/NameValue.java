package se.elnolia.cello.support.proxy;

/**
 * Stand-in for the framework's name and value pair, a script parameter.
 */
public class NameValue {

    public String name;

    public String value;

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
