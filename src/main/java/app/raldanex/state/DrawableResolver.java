package app.raldanex.state;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.text.StringsKt;

import ru.pellalor.nova.icons.IconMapKt;

/**
 * Resolves drawable resource IDs by name.
 *
 * <p>Tries the icon map first (lower-cased keys without the {@code ds_} prefix);
 * falls back to a cached {@code Resources#getIdentifier} lookup of the drawable name.
 */
public final class DrawableResolver {

    public final Context context;
    public final ConcurrentHashMap<String, Integer> resIdCache = new ConcurrentHashMap<>();

    public DrawableResolver(Context context) {
        this.context = context;
    }

    @SuppressLint("DiscouragedApi")
    public final int getResourceId(String name) {
        // Lower-casing uses Locale.ENGLISH so the key does not change with the device locale, e.g.
        // "DS_Arrow" becomes "arrow".
        String key = StringsKt.removePrefix(name.toLowerCase(Locale.ENGLISH), "ds_");
        Integer cellsId = (Integer) ((Map<?, ?>) IconMapKt.getIconMap().getValue()).get(key);
        if (cellsId != null) return cellsId;

        // The cache is keyed by the raw name, not by the normalised key used above.
        Integer cached = resIdCache.get(name);
        if (cached != null) return cached;
        // getIdentifier returns 0 when no drawable has this name, and that 0 is cached too, so
        // misses are not looked up again.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // putIfAbsent makes concurrent callers for the same name all return the first stored id.
        Integer prev = resIdCache.putIfAbsent(name, id);
        return prev != null ? prev : id;
    }
}
