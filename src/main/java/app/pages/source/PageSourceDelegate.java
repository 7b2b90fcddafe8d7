/*
 * Implements PageSource by forwarding both calls, with their arguments and continuation unchanged,
 * to the PageBackend given at construction. The backend's result or suspension marker is therefore
 * returned as is.
 */
package app.pages.source;

import kotlin.coroutines.Continuation;

import article.models.ArticleListModel;
import article.models.ArticleModel;

public final class PageSourceDelegate implements PageSource {
    public final PageBackend backend;

    public PageSourceDelegate(PageBackend backend) {
        this.backend = backend;
    }

    @Override
    public final Object fetchPage(int page, Continuation<? super ArticleModel> $completion) {
        return this.backend.fetchPage(page, $completion);
    }

    @Override
    public final Object fetchAll(Continuation<? super ArticleListModel> $completion) {
        return this.backend.fetchAll($completion);
    }
}
