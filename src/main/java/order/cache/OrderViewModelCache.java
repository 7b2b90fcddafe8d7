/*
 * Holds the AccountApi dependencies and a TimedCache that ListHashHelper creates from them under
 * the name "orderViewModelCache". The class has no methods of its own.
 */
package order.cache;

import account.AccountApi;
import app.cache.TimedCache;
import app.cachefactory.ListHashHelper;

public final class OrderViewModelCache {

    public final AccountApi dependencies;
    public final TimedCache cache;

    public OrderViewModelCache(AccountApi dependencies) {
        this.dependencies = dependencies;
        this.cache = ListHashHelper.createCache(dependencies, "orderViewModelCache");
    }
}
