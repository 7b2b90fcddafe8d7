/*
 * Stands in for a page cache that becomes available later. Reads go through the delegate
 * reference: until it holds a cache, getEntry returns the shared EMPTY_ENTRY and isReady and
 * contains return false. Writes never look at delegate. Each write is queued on the provider as a
 * CacheWriteTask, so a write made early still reaches the real cache once the provider supplies
 * it.
 */
package app.cache3;

import app.util.MultiplexCallback;

import deferred.PendingProvider;

import java.util.concurrent.atomic.AtomicReference;

import model.PageData;

import provider.DeferredValue;

public final class DelegatingPageCache implements PageCache {
    public static final EmptyEntry EMPTY_ENTRY = new EmptyEntry();
    /**
     * Starts null, and every read treats null as "no cache yet" rather than failing.
     */
    public final AtomicReference<PageCache> delegate = new AtomicReference<>(null);
    public final DeferredValue<PageCache> provider;

    public DelegatingPageCache(DeferredValue<PageCache> pageCacheProvider) {
        this.provider = pageCacheProvider;
        ((PendingProvider) pageCacheProvider).whenAvailable(new MultiplexCallback(this, 12));
    }

    @Override // app.cache3.PageCache
    public ConstraintsProvider getEntry(String pageId) {
        PageCache pageCache = this.delegate.get();
        // Example: before any cache is set, getEntry("a") returns EMPTY_ENTRY, the same instance
        // for every id.
        return pageCache == null ? EMPTY_ENTRY : pageCache.getEntry(pageId);
    }

    @Override // app.cache3.PageCache
    public boolean isReady() {
        PageCache pageCache = this.delegate.get();
        return pageCache != null && pageCache.isReady();
    }

    /**
     * Does not depend on delegate being set, because the write runs whenever the provider's
     * whenAvailable invokes the task.
     */
    @Override // app.cache3.PageCache
    public void putPage(String pageId, String pageTitle, long timestamp, PageData pageData) {
        ((PendingProvider) this.provider).whenAvailable(new CacheWriteTask(pageId, pageTitle, timestamp, pageData));
    }

    @Override // app.cache3.PageCache
    public boolean contains(String pageId) {
        PageCache pageCache = this.delegate.get();
        return pageCache != null && pageCache.contains(pageId);
    }

    public static final class EmptyEntry implements ConstraintsProvider {
    }
}
