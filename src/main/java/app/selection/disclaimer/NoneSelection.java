/*
 * Stateless ContentItem shared as instance, compared by identity, like AllSelection.
 */
package app.selection.disclaimer;

public final class NoneSelection implements ContentItem {

    public static final NoneSelection instance = new NoneSelection();
}
