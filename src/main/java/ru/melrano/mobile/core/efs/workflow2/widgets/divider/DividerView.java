/*
 * Deprecated LinearLayout that fills itself with the divider layout when it is constructed.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.divider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ru.melrano.investor.R;

/**
 * Вью разделителя
 *
 * состоит из 3 разделителей: узкий, точечный и широкий
 */
@Deprecated
public class DividerView extends LinearLayout {

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's views as children of this view and
        // returns this view, so root is the DividerView itself.
        View root = inflater.inflate(R.layout.wf2_widgets_api_layout_divider, this);

        root.findViewById(R.id.divider_narrow);
        root.findViewById(R.id.divider_dot);
        root.findViewById(R.id.divider_bold);
    }
}
