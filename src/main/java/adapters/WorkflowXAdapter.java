package adapters;

import field.widget.ReadonlyTextFieldViewHolder;
import unnamed.CommonUtils2;
import widget.choose.QuarterValue;
import widget.choose.TextFieldView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged;

/**
 * Value listeners of the workflow form's views, picked by kind. Kind 4: the read-only quarter
 * field (TextFieldView) shows each new quarter value as its title.
 */
public final class WorkflowXAdapter implements OnValueChanged<QuarterValue> {

    public final int kind;
    public final Object target;

    public WorkflowXAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(QuarterValue oldValue, QuarterValue newValue) {
        ReadonlyTextFieldViewHolder holder = (ReadonlyTextFieldViewHolder) ((TextFieldView) this.target).getWidgetViewHolder();
        holder.setTitleText(CommonUtils2.getQuarterString(newValue, holder.getContext()));
    }
}
