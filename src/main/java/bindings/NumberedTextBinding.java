/*
 * Keeps a numbered text item's root LinearLayout and its number and content text views in final
 * fields, set once by the constructor, which checks nothing; getRoot returns that root unchanged.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of corp_action_numbered_text_item_view: an item's number beside its text.
 */
public final class NumberedTextBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvContent;
    public final TextView tvNumber;

    public NumberedTextBinding(LinearLayout rootView, TextView tvContent, TextView tvNumber) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvNumber = tvNumber;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
