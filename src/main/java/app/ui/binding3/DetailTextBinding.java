/*
 * View binding for a TextView root plus a second TextView; getRoot returns only the first,
 * rootView.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class DetailTextBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView secondText;

    public DetailTextBinding(TextView rootView, TextView secondText) {
        this.rootView = rootView;
        this.secondText = secondText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
