package radio.group;

import consumer.ResultConsumer;

import ru.pellalor.nova.components.editable.CheckableFieldGroup;

/**
 * Moved unchanged out of CheckedChangeAdapter (radio/group/CheckedChangeAdapter.java): its radio
 * group role, which needs RadioGroupViewHolder and the missing consumer.ResultConsumer, so that the
 * adapter's checkable field role can join the build. It goes back into CheckedChangeAdapter (with
 * the interface on its implements list) when RadioGroupView comes in.
 */
public final class CheckedChangeAdapterOutlines
implements CheckableFieldGroup.OnGroupCheckedChangeListener {
    public final Object holder;
    public final Object listener;

    public CheckedChangeAdapterOutlines(Object holder, Object listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onGroupCheckedChanged(int n) {
        RadioGroupViewHolder radioGroupViewHolder = (RadioGroupViewHolder)this.holder;
        ((ResultConsumer)this.listener).accept((String)radioGroupViewHolder.idToValue.get(n));
    }
}
