/*
 * Binds a NoDemandViewState to a caption row. The constructor finds the caption TextView inside
 * the LinearLayout root, and bindItem sets the caption text and switches the root's height by the
 * full-screen flag.
 */
package app.market4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import app.recycler.BaseViewHolder;
import bindings.CaptionViews;
import depth.state.NoDemandViewState;

import ru.melrano.investor.R;

public final class CaptionViewHolder extends BaseViewHolder {
    public final CaptionViews binding;

    public CaptionViewHolder(View view) {
        super(view);
        int id = R.id.caption;
        TextView caption = (TextView) ViewBindings.findChildViewById(view, id);
        // A missing caption view fails construction with a NullPointerException that names the
        // resource, instead of failing later during binding.
        if (caption != null) {
            LinearLayout root = (LinearLayout) view;
            this.binding = new CaptionViews(7, caption, root);
        } else {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public final void bindItem(Object item) {
        // An item of any other type throws ClassCastException here.
        NoDemandViewState noDemandViewState = (NoDemandViewState) item;
        CaptionViews binding = this.binding;
        ((TextView) binding.content).setText(noDemandViewState.getCaptionText());
        // Match parent in full screen, wrap content otherwise
        ((LinearLayout) binding.root).getLayoutParams().height = noDemandViewState.getFullScreen() ? -1 : -2;
    }
}
