package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import content.ContentStateView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a LinearLayout root holding a second LinearLayout, a label TextView and a
 * ContentStateView.
 */
public final class LinearLayoutBinding implements ViewBinding {
    public final ContentStateView content;
    public final LinearLayout container;
    public final TextView label;
    public final LinearLayout root;

    /**
     * Arguments arrive as root, container, label, content; swapping the two LinearLayouts would
     * make getRoot return the inner one.
     */
    public LinearLayoutBinding(LinearLayout root, LinearLayout container, TextView label, ContentStateView content) {
        this.root = root;
        this.container = container;
        this.label = label;
        this.content = content;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
