/*
 * Looks up a string value for a given flag name, through a single method.
 */
package app.flags;

public interface FlagValueProvider {
    String getFlagValue(String flag);
}
