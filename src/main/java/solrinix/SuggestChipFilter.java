/*
 * Decides whether a suggest chip item matches a query string.
 */
package solrinix;

public interface SuggestChipFilter {
    boolean matches(String query, SuggestChipItem item);
}
