/*
 * Holds two header fields as a ViewBinding. getRoot returns only the first field, so the second is
 * reached through its own field and is never the root.
 */
package app.view.holders;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;

import androidx.viewbinding.ViewBinding;

public final class HeaderPairHolder
    implements ViewBinding {

    public final DesignHeaderBasicField first;
    public final DesignHeaderBasicField second;

    public HeaderPairHolder(
        DesignHeaderBasicField first,
        DesignHeaderBasicField second
    ) {
        this.first = first;
        this.second = second;
    }

    @Override
    public View getRoot() {
        return first;
    }

}
