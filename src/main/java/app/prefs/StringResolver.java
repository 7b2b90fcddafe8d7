/*
 * Resolves a string, given a second string argument, into text.
 */
package app.prefs;

public interface StringResolver {
    String resolve(String str, String forDialog);
}
