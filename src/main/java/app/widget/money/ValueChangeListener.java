/*
 * Pushes changes from observable values into a MoneyFieldView's inputView, and ignores the old
 * value. Kind 0 sets the icon from the new IconConfig, and any other kind replaces the suggestion
 * chips with the new list. It must only fire after onBind has assigned inputView.
 */
package app.widget.money;

import java.util.List;

import solrinix.SuggestChipItem;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;

import style.field.IconConfig;

public final class ValueChangeListener implements OnNonNullValueChanged {

    public final MoneyFieldView view;
    public final int kind;

    public ValueChangeListener(MoneyFieldView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onChanged(Object oldValue, Object newValue) {
        switch (kind) {
            case 0: {
                final IconConfig config = (IconConfig) newValue;
                view.inputView.setIcon(config);
                return;
            }
            default: {
                //noinspection unchecked
                final List<SuggestChipItem> items = (List<SuggestChipItem>) newValue;
                view.inputView.setSuggestions(items);
                return;
            }
        }
    }
}
