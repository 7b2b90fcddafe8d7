/*
 * View binding holding two header fields, where getRoot returns the first one. The second field is
 * reachable only through its own reference and is never returned as the root.
 */
package ui.header;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;

public final class HeaderFieldsHolder implements androidx.viewbinding.ViewBinding {

    public final DesignHeaderBasicField headerField;

    public final DesignHeaderBasicField secondHeaderField;

    public HeaderFieldsHolder(
        DesignHeaderBasicField headerField,
        DesignHeaderBasicField secondHeaderField
    ) {
        super();

        this.headerField = headerField;
        this.secondHeaderField = secondHeaderField;
    }

    @Override
    public View getRoot() {
        return headerField;
    }
}
