/*
 * Suspend calls for the terms catalog. Searches by first letter or by query string each yield a
 * SearchResult2, and fetchCatalog loads the full content model.
 */
package app.repository2;

import terms.model.SearchResult2;
import terms.model.TermsContentModel;

import kotlin.coroutines.Continuation;

public interface CatalogSource {
    Object searchTermsStartWithLetter(char c, Continuation<? super SearchResult2> continuation);

    Object searchTerms(String str, Continuation<? super SearchResult2> continuation);

    Object fetchCatalog(Continuation<? super TermsContentModel> continuation);
}
