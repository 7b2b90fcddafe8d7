/*
 * Stateless ContentItem shared as instance, compared by identity.
 */
package app.selection.disclaimer;

public final class AllSelection implements ContentItem {

    public static final AllSelection instance = new AllSelection();
}
