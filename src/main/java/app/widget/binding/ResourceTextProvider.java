/*
 * Looks up Android string and plural resources through the Context it is given and fills in
 * optional format arguments. Every lookup goes through that single Context.
 */
package app.widget.binding;

import android.content.Context;

public final class ResourceTextProvider {
    public final Context resources;

    public ResourceTextProvider(Context resources) {
        this.resources = resources;
    }

    public final String getQuantityText(int id, int quantity, Object... formatArgs) {
        // quantity picks the plural form under the current locale's rules, and formatArgs then
        // fill the placeholders; an unknown id throws Resources.NotFoundException.
        return resources.getResources().getQuantityString(id, quantity, formatArgs);
    }

    public final String getText(int id) {
        // Returns the raw string with no formatting applied.
        return resources.getString(id);
    }

    public final String getFormattedText(int id, Object... formatArgs) {
        return resources.getResources().getString(id, formatArgs);
    }
}
