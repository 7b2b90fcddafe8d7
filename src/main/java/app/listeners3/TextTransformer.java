/*
 * Maps one input string to a transformed output string.
 */
package app.listeners3;

public interface TextTransformer {
    String transform(String input);
}
