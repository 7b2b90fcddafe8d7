/*
 * Holds an Android Resources instance in a final field so it can be passed around as one object.
 */
package app.resources2;

import android.content.res.Resources;

public final class ResourcesHolder {

    public final Resources resources;

    public ResourcesHolder(final Resources resources) {
        this.resources = resources;
    }

}
