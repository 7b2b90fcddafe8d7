/*
 * Binding for a layout that is one TextView, which is both the bound field and the root.
 */
package ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextViewBinding implements ViewBinding {
    @NonNull
    public final TextView textView;

    public TextViewBinding(@NonNull TextView textView) {
        this.textView = textView;
    }
    @Override
    @NonNull
    public View getRoot() {
        return this.textView;
    }
}
