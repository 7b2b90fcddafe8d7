/*
 * Caches one ProviderRegistry per application package and creates it lazily as a ProviderImpl.
 * getInstance prefers the application context, falling back to the passed context when that is
 * null, and keys the cache by package name. The lookup and the insert run under one lock, so
 * concurrent first calls share a single instance; nothing here removes entries.
 */
package app.prefs;

import android.content.Context;

import app.options.ServiceOptions;

import java.util.HashMap;

import app.provider.ProviderImpl;

@Deprecated
public abstract class ProviderRegistry implements ServiceOptions {

    public static final HashMap instances = new HashMap();
    public static final Object lock = new Object();

    public static ProviderRegistry getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        String packageName = context.getPackageName();
        synchronized (lock) {
            HashMap hashMap = instances;
            ProviderRegistry providerRegistry = (ProviderRegistry) hashMap.get(packageName);
            if (providerRegistry == null) {
                providerRegistry = new ProviderImpl(context, packageName);
                hashMap.put(packageName, providerRegistry);
            }
            return providerRegistry;
        }
    }
}
