/*
 * Declares a one-method contract that maps a source string to a result string.
 */
package app.input;

/**
 * Трансформация строки.
 */

public interface StringTransformer {
    String transform(String source);
}
