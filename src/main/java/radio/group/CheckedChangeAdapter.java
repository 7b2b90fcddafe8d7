package radio.group;

import android.widget.CompoundButton;

import app.workflow.additionalinfo.AdditionalInfoItem;

import ru.pellalor.nova.components.editable.DesignCheckableField;

/**
 * The radio group role (onGroupCheckedChanged) waits in wip, CheckedChangeAdapterOutlines, for
 * RadioGroupView's files.
 */
public final class CheckedChangeAdapter
implements CompoundButton.OnCheckedChangeListener,
AdditionalInfoItem.ItemClickHandler {
    public final Object holder;
    public final Object listener;

    public CheckedChangeAdapter(Object holder, Object listener) {
        this.holder = holder;
        this.listener = listener;
    }

    /**
     * The checkable field's role: holder is the DesignCheckableField and listener its
     * CheckChangeListener, which gets the field's type and the control's new state.
     */
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        DesignCheckableField field = (DesignCheckableField) this.holder;
        ((DesignCheckableField.CheckChangeListener) this.listener).onCheckedChanged(field.getType(), checked);
    }
}
