/*
 * Forwards an observable's new value into a read-only text field's view holder, with the kind
 * choosing which setter gets it.
 */
package app.widget.presenter2;

import field.widget.ReadonlyTextFieldViewHolder;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

import style.field.IconConfig;

public final class StateChangeListener implements OnNonNullValueChanged {

    public final ReadonlyTextFieldViewHolder target;
    public final  int kind;
    public StateChangeListener(ReadonlyTextFieldViewHolder target, int kind) {
        this.kind = kind;
        this.target=target;
    }

    @Override
    public void onChanged(Object oldValue, Object newValue) {
        final ReadonlyTextFieldViewHolder target = this.target;
        // Kind 0 casts the value to IconConfig and sets the icon. Every other kind casts it to
        // DesignSpacer and sets the spacer, so SelectWidgetView's kind 0 listener on the icon only
        // ever sets the icon.
        switch (kind){
            case 0:{
                target.setIcon((IconConfig) newValue);
                break;
            }
            default:{
                target.setSpacer((DesignSpacer) newValue);
                break;
            }
        }
    }
}
