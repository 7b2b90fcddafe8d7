/*
 * Loads articles in Kotlin suspend form: each method takes a Continuation and returns either its
 * model or the suspension marker.
 */
package app.pages.source;

import kotlin.coroutines.Continuation;

import article.models.ArticleListModel;
import article.models.ArticleModel;

public interface PageBackend {
    Object fetchAll(Continuation<? super ArticleListModel> $completion);

    Object fetchPage(int pageId, Continuation<? super ArticleModel> $completion);
}
