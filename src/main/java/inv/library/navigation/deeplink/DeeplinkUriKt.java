package inv.library.navigation.deeplink;

import app.portfolio.sort.FunctionComparator;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class DeeplinkUriKt {
    /**
     * Both the '{' check and the '}' check must pass, so a brace on one side only is not a
     * placeholder.
     */
    public static final boolean isPlaceholder(String str) {
        return StringsKt.O(str, '{') && StringsKt.l(str, '}');
    }

    public static final List sortedByPlaceholders(ArrayList list) {
        DeeplinkUriKt$sortedByPlaceholders$1 selector = DeeplinkUriKt$sortedByPlaceholders$1.INSTANCE;
        // sortedWith is stable, so items with equal keys keep their input order. It returns a new
        // list and leaves the argument unsorted.
        return CollectionsKt.sortedWith(list, new FunctionComparator(selector, 2));
    }
}
