/*
 * Inflates the choose-option field layout and keeps the root view and its option field for the
 * widget view to bind.
 */
package widget.choose;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pellalor.nova.components.editable.DesignTextInputChooseOptionField;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class ChooseOptionViewHolder implements WidgetViewHolder {
    public DesignTextInputChooseOptionField optionField;
    public View rootView;

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder
    public final View initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout params and the caller adds
        // the returned view.
        this.rootView = inflater.inflate(R.layout.ds_field_choose_option, container, false);
        // The cast fails if the view under this id in the layout is of another type.
        this.optionField = (DesignTextInputChooseOptionField) this.rootView.findViewById(R.id.choose_option_field);
        this.optionField.setImeOptions(0);
        return this.rootView;
    }

    @Override // ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder
    public final View getView() {
        // Null until initView has run.
        return this.rootView;
    }
}
