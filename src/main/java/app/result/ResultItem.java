/*
 * Result type whose items expose an id string, which several implementations leave null.
 */
package app.result;

public interface ResultItem extends ResultBase {
    String getId();
}
