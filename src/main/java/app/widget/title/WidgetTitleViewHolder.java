/*
 * Inflates the title widget's layout, letting the current theme choose which layout is used, and
 * keeps the inflated root for getView, which returns null before initView.
 */
package app.widget.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class WidgetTitleViewHolder implements WidgetViewHolder {

    public static final int[] TITLE_ATTRS = {R.attr.wf2_widgets_api_fieldSetTitleLayout};

    public View view;

    @Override
    public final View getView() {
        return view;
    }

    @Override
    public final View initView(final LayoutInflater inflater, final ViewGroup parent) {
        final Context context = parent == null ? inflater.getContext() : parent.getContext();
        int resourceId;
        final TypedArray attributes = context.obtainStyledAttributes(TITLE_ATTRS);
        try {
            // Index 0 is the only attribute requested; if the theme does not set it, the default
            // title layout is used.
            resourceId = attributes.getResourceId(0, R.layout.wf2_widgets_api_title_text);
        } finally {
            attributes.recycle();
        }
        // attachToRoot is false, so the parent only supplies layout parameters and the caller adds
        // the view.
        return view = inflater.inflate(resourceId, parent, false);
    }

}
