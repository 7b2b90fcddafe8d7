/*
 * Stores TextWatchers by String tag in insertion order, and logs each lookup and registration.
 */
package textwatcher.registry;

import android.text.TextWatcher;

import java.util.LinkedHashMap;

import logging.Logger2;
import app.portfolio.rename.AccountNameWatcher;
import textwatcher.TextWatcherStore;

public final class TextWatcherRegistry implements TextWatcherStore {
    public final LinkedHashMap<String, TextWatcher> watchers = new LinkedHashMap<>();

    @Override
    public LinkedHashMap<String, TextWatcher> getWatchers() {
        // Returns the live map, so changes made by callers affect this registry.
        return watchers;
    }

    @Override
    public TextWatcher getTextWatcher2(String tag) {
        Logger2.Broadcaster log = Logger2.root;
        log.debug("getTextWatcher()");

        TextWatcher watcher = watchers.get(tag);

        // An unknown tag returns null after a warning is logged.
        if (watcher == null) {
            log.warn("Потенциальная утечка памяти!");
        }

        return watcher;
    }

    @Override
    public void registerTextWatcher2(String tag, AccountNameWatcher watcher) {
        Logger2.Broadcaster log = Logger2.root;
        log.debug("registerTextWatcher()");

        // A repeated tag is warned about, then put replaces the old watcher, which this registry
        // no longer holds.
        if (watchers.containsKey(tag)) {
            log.warn("Потенциальная утечка памяти! Предыдущий TextWatcher не очищен");
        }

        watchers.put(tag, watcher);
    }
}
