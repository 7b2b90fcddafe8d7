/*
 * Holds the inflated expandable field for one workflow widget. initView inflates the layout and
 * caches the root view and the DesignExpandableField, and getView and bindIcon then use those
 * cached references. Both fields start null, so bindIcon and every listener that touches
 * expandableField need initView to have run first.
 */
package app.workflow.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pellalor.nova.components.editable.DesignExpandableField;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;
import style.field.IconConfig;

public final class ExpandableViewHolder implements WidgetViewHolder {
    public View rootView;
    public DesignExpandableField expandableField;

    public final void bindIcon(IconConfig config) {
        this.expandableField.setIconImage(config.mIconRes);
        this.expandableField.setIconVisibility(config.mVisibility);
        // The tint is changed only when the config asks for a colour filter; otherwise the field
        // keeps whatever tint it already had. Without a custom tint, 0 is passed in place of the
        // tint attribute.
        if (config.mUseColorFilter) {
            if (config.mUseCustomTint) {
                this.expandableField.setIconTintImageColor(config.mTintAttr);
            } else {
                this.expandableField.setIconTintImageColor(0);
            }
        }
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder
    public final View getView() {
        return this.rootView;
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder
    public final View initView(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot set to false, the view is not added to the container here; the caller
        // attaches the returned view.
        View rootView = inflater.inflate(R.layout.ds_expandable_layout, container, false);
        this.rootView = rootView;
        DesignExpandableField expandableField = (DesignExpandableField) rootView.findViewById(R.id.expandable_layout);
        this.expandableField = expandableField;
        // The divider starts hidden, and ExpandableWidgetView.updateDividerVisibility shows it
        // later for the DEFAULT style. Integer.MAX_VALUE lifts the limit on title lines.
        expandableField.setDividerVisibility(View.GONE);
        this.expandableField.setTitleMaxLines(Integer.MAX_VALUE);
        return this.rootView;
    }
}
