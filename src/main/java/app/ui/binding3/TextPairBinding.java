/*
 * View binding of a title and a subtitle TextView that also stores a classId.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    public final int classId;
    public final TextView subtitleText;
    public final TextView titleText;

    public TextPairBinding(TextView titleText, TextView subtitleText, int classId) {
        this.classId = classId;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // The switch has only a default branch, so every classId returns titleText.
        switch (this.classId) {
            default:
                return this.titleText;
        }
    }
}
