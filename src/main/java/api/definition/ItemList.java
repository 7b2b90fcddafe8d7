/*
 * Wraps one public, raw-typed ArrayList that callers fill and read directly.
 */
package api.definition;
import java.util.ArrayList;

import java.util.ArrayList;

public final class ItemList {
    public final ArrayList items = new ArrayList<>();
}
