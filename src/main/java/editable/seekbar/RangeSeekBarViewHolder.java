/*
 * Inflates the editable range seekbar layout and keeps references to its range field, spacer,
 * nested text input and that input's edit text, so a widget binder can reach them without repeated
 * lookups. initView must run before getView or any field is read; until then every field is null.
 */
package editable.seekbar;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import ru.pellalor.nova.components.editable.DesignSeekbarRangeField;
import ru.pellalor.nova.components.layouts.spacer.DesignSpacerLayout;
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.melrano.investor.R;

public final class RangeSeekBarViewHolder implements ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder {
    public android.view.View view;
    public DesignSeekbarRangeField rangeField;
    public DesignSpacerLayout spacerLayout;
    public DesignTextInputBaseField inputField;
    public TextInputEditText editText;

    @Override
    public final android.view.View getView() {
        return this.view;
    }

    @Override
    public final android.view.View initView(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        // attachToRoot is false, so the parent supplies layout params but attaching the view is
        // left to the caller.
        android.view.View inflatedView = inflater.inflate(R.layout.wf2_widgets_api_field_editable_seekbar, parent, false);
        this.view = inflatedView;

        DesignSeekbarRangeField rangeField = (DesignSeekbarRangeField) inflatedView.findViewById(R.id.seekbar_range_field);
        this.rangeField = rangeField;

        DesignSpacerLayout spacerLayout = (DesignSpacerLayout) this.view.findViewById(R.id.spacer_holder);
        this.spacerLayout = spacerLayout;

        // The text input is looked up inside the range field and the edit text inside that input,
        // so each id only has to be unique within its own subtree; if the text input is not found,
        // the edit text lookup throws NullPointerException.
        View textInputView = rangeField.findViewById(R.id.dtis_text_input);
        DesignTextInputBaseField inputField = (DesignTextInputBaseField) textInputView;
        this.inputField = inputField;

        this.editText = (TextInputEditText) inputField.findViewById(R.id.dtib_edit_text_view);
        return this.view;
    }
}
