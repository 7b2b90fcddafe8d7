/*
 * Declares two suspend lookups: all names as a string list, and one HelpFaqSearchResult by id.
 */
package app.history.remote;

public interface LookupDataSource {
    public java.lang.Object fetchLookupDetails(java.lang.String id, kotlin.coroutines.Continuation<? super help.faq2.HelpFaqSearchResult> $completion);

    public java.lang.Object fetchLookupNames(kotlin.coroutines.Continuation<? super java.util.List<java.lang.String>> $completion);
}
