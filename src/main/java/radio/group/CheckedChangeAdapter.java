package radio.group;

import android.widget.CompoundButton;

import app.function.ResultConsumer;
import app.workflow.additionalinfo.AdditionalInfoItem;

import ru.pellalor.nova.components.editable.CheckableFieldGroup;
import ru.pellalor.nova.components.editable.DesignCheckableField;

/**
 * Two roles: the radio group's (onGroupCheckedChanged, RadioGroupView's) and the checkable
 * field's (onCheckedChanged).
 */
public final class CheckedChangeAdapter
implements CheckableFieldGroup.OnGroupCheckedChangeListener,
CompoundButton.OnCheckedChangeListener,
AdditionalInfoItem.ItemClickHandler {
    public final Object holder;
    public final Object listener;

    public CheckedChangeAdapter(Object holder, Object listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onGroupCheckedChanged(int n) {
        RadioGroupViewHolder radioGroupViewHolder = (RadioGroupViewHolder)this.holder;
        ((ResultConsumer)this.listener).accept((String)radioGroupViewHolder.idToValue.get(n));
    }

    /**
     * The checkable field's role: holder is the DesignCheckableField and listener its
     * CheckChangeListener, which gets the field's view id (the id CheckableFieldGroup selects by) and
     * the control's new state.
     */
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        DesignCheckableField field = (DesignCheckableField) this.holder;
        ((DesignCheckableField.CheckChangeListener) this.listener).onCheckedChanged(field.getId(), checked);
    }
}
