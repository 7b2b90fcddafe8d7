/*
 * Custom ConstraintLayout that inflates the story document page layout as its only child and wraps
 * that child in a ConstraintBinding. It also holds a ComponentCallback, which callers set and read
 * through the renderer accessors.
 */
package bradalin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding4.ConstraintBinding;
import app.component.callback.ComponentCallback;

import ru.melrano.investor.R;

public final class BradaLinPageView extends ConstraintLayout {
    public final ConstraintBinding binding;
    public ComponentCallback componentRenderer;

    public BradaLinPageView(Context context) {
        super(context, null, 0);
        // Inflates without attaching, so the returned view is the layout's own root rather than
        // this; addView then attaches it exactly once.
        View view = LayoutInflater.from(context).inflate(R.layout.sbercmsservice_story_document_page_view, this, false);
        addView(view);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        ConstraintLayout layout = (ConstraintLayout) view;
        binding = new ConstraintBinding(layout, layout);
    }
    public final ConstraintBinding getBinding() {
        return this.binding;
    }
    /**
     * Returns null until setComponentRenderer has been called.
     */
    public final ComponentCallback getComponentRenderer() {
        ComponentCallback componentCallback = this.componentRenderer;
        if (componentCallback == null) {
            return null;
        }
        return componentCallback;
    }
    public final void setComponentRenderer(ComponentCallback value) {
        this.componentRenderer = value;
    }
}
