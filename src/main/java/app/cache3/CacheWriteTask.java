/*
 * Holds the arguments of one page write until the deferred page cache exists. When execute runs,
 * it takes the value from the holder, casts it to PageCache and calls putPage with the stored id,
 * title, timestamp and data.
 */
package app.cache3;

import model.PageData;

import provider.DeferredValue;
import provider.ValueHolder;

public final class CacheWriteTask implements DeferredValue.Handler {
    public final String pageId;
    public final String pageTitle;
    public final long timestamp;
    public final PageData pageData;

    public CacheWriteTask(String pageId, String pageTitle, long timestamp, PageData pageData) {
        this.pageId = pageId;
        this.pageTitle = pageTitle;
        this.timestamp = timestamp;
        this.pageData = pageData;
    }

    @Override // provider.DeferredValue.Handler
    public void execute(ValueHolder holder) {
        ((PageCache) holder.get()).putPage(this.pageId, this.pageTitle, this.timestamp, this.pageData);
    }
}
