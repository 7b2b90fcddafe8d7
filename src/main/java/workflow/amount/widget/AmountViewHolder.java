/*
 * Inflates the counter text field layout and keeps its root and counter input for the widget view.
 * initView must run before getView or AmountWidgetView.onBind read these fields, which are null
 * until then.
 */
package workflow.amount.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import ru.pellalor.nova.components.editable.DesignCounterTextInputField;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

public final class AmountViewHolder implements WidgetViewHolder {

    public DesignCounterTextInputField counterInput;
    public View root;

    @Override
    public View getView() {
        return root;
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the caller adds the returned root to the parent.
        root = layoutInflater.inflate(
                R.layout.ds_counter_text_field,
                viewGroup,
                false
        );
        counterInput = root.findViewById(R.id.textinput_counter);
        counterInput.setImeOptions(EditorInfo.IME_NULL);

        return root;
    }

}
