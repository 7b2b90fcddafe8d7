/*
 * Wraps a single TextView that serves as both the title field and the root returned by getRoot.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TitleTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final TextView titleText;

    public TitleTextBinding(@NonNull TextView titleText) {
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return titleText;
    }
}
