/*
 * Inflates the simple seekbar field layout without attaching it to the parent and keeps the root
 * view and its DesignSeekBarField; both stay null until initView runs.
 */
package editable.seekbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pellalor.nova.components.editable.DesignSeekBarField;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class SeekBarFieldViewHolder implements WidgetViewHolder {

    public View view;
    public DesignSeekBarField seekBarField;

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup parent) {
        this.view = inflater.inflate(R.layout.ds_seekbar_field_simple, parent, false);
        // The cast throws ClassCastException if the view with this id is not a DesignSeekBarField.
        View baseField = this.view.findViewById(R.id.seekbar_filed);

        this.seekBarField = (DesignSeekBarField) baseField;
        return this.view;
    }
}
