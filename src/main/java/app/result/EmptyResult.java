/*
 * Result item with no payload whose id is always null.
 */
package app.result;

public final class EmptyResult implements ResultItem {
    @Override
    public final String getId() {
        return null;
    }
}
