/*
 * View binding for a layout that is one TextView, held in subtitle and returned by getRoot as the
 * root.
 */
package ex.binding;

import android.view.View;
import android.widget.TextView;

public final class SubtitleBinding implements androidx.viewbinding.ViewBinding {
    public final TextView subtitle;

    public SubtitleBinding(TextView subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public View getRoot() {
        return this.subtitle;
    }
}
