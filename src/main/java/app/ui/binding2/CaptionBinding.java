/*
 * Binds one TextView that is itself the root, so getRoot returns the caption view and no parent
 * layout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CaptionBinding implements ViewBinding {
    public final TextView captionText;
    @Override
    public final View getRoot() {
        return captionText;
    }

    public CaptionBinding(TextView captionText) {
        this.captionText = captionText;
    }
}
