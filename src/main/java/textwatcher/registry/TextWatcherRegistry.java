package textwatcher.registry;

import android.text.TextWatcher;

import java.util.LinkedHashMap;

import logging.Logger2;
import app.portfolio.rename.AccountNameWatcher;

/**
 * One watcher per tag, kept in registration order.
 */
public final class TextWatcherRegistry {
    public final LinkedHashMap<String, TextWatcher> watchers = new LinkedHashMap<>();

    public TextWatcher getTextWatcher2(String tag) {
        Logger2.Companion log = Logger2.Companion;
        log.debug("getTextWatcher()");

        TextWatcher watcher = watchers.get(tag);

        // An unknown tag only logs a warning; the caller still receives null.
        if (watcher == null) {
            log.warn("Потенциальная утечка памяти!");
        }

        return watcher;
    }

    public void registerTextWatcher2(String tag, AccountNameWatcher watcher) {
        Logger2.Companion log = Logger2.Companion;
        log.debug("registerTextWatcher()");

        // A duplicate tag is logged, and then the older watcher is replaced.
        if (watchers.containsKey(tag)) {
            log.warn("Потенциальная утечка памяти! Предыдущий TextWatcher не очищен");
        }

        watchers.put(tag, watcher);
    }
}
