/*
 * Uses the same suspend-form contract as PageBackend: load the full article list, or load one
 * article by page number.
 */
package app.pages.source;

import kotlin.coroutines.Continuation;

import article.models.ArticleListModel;
import article.models.ArticleModel;

public interface PageSource {
    Object fetchAll(Continuation<? super ArticleListModel> $completion);

    Object fetchPage(int page, Continuation<? super ArticleModel> $completion);
}
