/*
 * Inflates the basic header field layout and keeps its root and its header_field child, so the
 * widget framework can place the view and fill the field.
 */
package efs.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class HeaderBasicFieldViewHolder implements WidgetViewHolder {
    public View rootView;

    public DesignHeaderBasicField headerField;

    @Override
    public View getView() {
        // Null until initView has run.
        return this.rootView == null ? null : this.rootView;
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // With attachToRoot false, viewGroup only supplies layout params. The inflated view is
        // returned for the caller to add.
        this.rootView = layoutInflater.inflate(R.layout.ds_header_basic_field, viewGroup, false);
        this.headerField = this.rootView.findViewById(R.id.header_field);

        return this.rootView;
    }
}
