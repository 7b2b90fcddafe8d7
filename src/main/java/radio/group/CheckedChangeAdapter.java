package radio.group;

import app.workflow.additionalinfo.AdditionalInfoItem;

import consumer.ResultConsumer;

import ru.pellalor.nova.components.editable.CheckableFieldGroup;

public final class CheckedChangeAdapter
implements CheckableFieldGroup.OnGroupCheckedChangeListener,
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
}
