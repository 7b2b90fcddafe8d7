/*
 * Caches the locale wrappers built from LocaleList.getDefault and rebuilds them only when the
 * default list object changes; access to the cache is serialized on lock.
 */
package app.wrappers;

import android.os.LocaleList;

import java.util.ArrayList;

import app.currency3.UiHelpers;

/**
 * Helps to cache LocaleList.getDefault call result
 */
public final class LocaleCache {

    public final UiHelpers lock = new UiHelpers();

    public LocaleHolder cachedLocales;

    public LocaleList lastLocaleList;

    public LocaleHolder getLocaleHolder() {
        LocaleList localeList = LocaleList.getDefault();
        synchronized (lock) {
            // The comparison is by reference, so any different LocaleList instance, even an equal
            // one, causes a rebuild.
            if (cachedLocales == null || localeList != lastLocaleList) {
                int localeCount = localeList.size();
                ArrayList<ValueWrapper> list = new ArrayList<>(localeCount);
                for (int i = 0; i < localeCount; i++) {
                    KeyValue value = new KeyValue(localeList.get(i));
                    list.add(new ValueWrapper(value));
                }
                lastLocaleList = localeList;
                cachedLocales = new LocaleHolder(list);
            }
            return cachedLocales;
        }
    }
}
