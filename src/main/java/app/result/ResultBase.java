package app.result;

/**
 * What a finished request yields: a value, a key, an error or nothing.
 */
public interface ResultBase {
}
