/*
 * A single suspend call that loads the whole terms content model.
 */
package app.repository2;

import terms.model.TermsContentModel;

import kotlin.coroutines.Continuation;

public interface AllCatalogSource {
    Object fetchAll(Continuation<? super TermsContentModel> continuation);
}
