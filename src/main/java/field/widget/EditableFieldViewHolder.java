package field.widget;

import app.util.ListenerDispatcher;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.view.View;

import java.util.List;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

import app.feedback.ChangeListener;
import app.workflow.reference.ItemActionDispatcher;
import solrinix.SuggestChipFilter;
import solrinix.SuggestChipItem;
import style.field.IconConfig;

/**
 * Contract for an editable text field row. Beyond the shared setters, it adds text access, input
 * type, filters, a key listener and selection control.
 */
public interface EditableFieldViewHolder extends WidgetViewHolder, widget.SelectionEditText {

    boolean isEditable();

    void setInputType(int inputType);

    void setSpacer(DesignSpacer spacer);

    void setSubtitleText(String subtitle);

    /**
     * Editability is separate from the key listener, so both may need setting to block input.
     */
    void setEditable(boolean editable);

    void setHintText(String hint);

    void setErrorText(String error);

    void setDescriptionText(String description);

    void setIcon(IconConfig iconConfig);

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    void setDividerVisibility(int visibility);

    Context getContext();

    Editable getText();

    @Override
    View getView();

    void setTitleText(CharSequence title);

    void setFilters(InputFilter[] filters);

    void addTextWatcher(TextWatcher watcher);

    void removeTextWatcher(TextWatcher watcher);

    void setStyle(ChangeListener changeListener);

    int length();

    void setKeyListener(KeyListener keyListener);

    void bindAction(ItemActionDispatcher itemActionDispatcher);

    void setOnIconClickListener(View.OnClickListener listener);

    void setMenuItems(List<? extends SuggestChipItem> items);

    void setSelection(int index, int length);

    void setValue(String text);

    void bindModel(SuggestChipFilter suggestChipFilter);

    /**
     * Puts the mask (the field's format config) on the field; the returned watcher formats what is
     * typed and hands the value that the mask takes in to listener.
     */
    TextWatcher createSuggestions(String mask, ListenerDispatcher listener, List affineFormats, List customNotations);

    /**
     * Masks the field by mask (an input-mask format) as it is typed; updateListener gets what the
     * mask takes in. Returns the mask's text watcher.
     */
    TextWatcher createValidator(String mask, mask.MaskValueListener updateListener);

    // The names that the text field's view and its listeners call.

    void setSubtitle(String subtitle);

    void setError(String error);

    void setHint(String hint);

    void setTitle(String title);

    void addSpacer(DesignSpacer spacer);

    default void setItems(List<? extends SuggestChipItem> items) {
        setMenuItems(items);
    }

    // The decimal field's views (AmountWidgetView and its dispatchers) name these setters so.

    /** The text under the field (setDescriptionText). */
    default void setDescription(String description) {
        setDescriptionText(description);
    }

    /** The footer as an error (setHint). */
    default void showError(String error) {
        setHint(error);
    }

    /** The footer as the plain description (setError). */
    default void showDescription(String description) {
        setError(description);
    }

    // The month field's typing handler (TrackSelectionAdapter) names these so.

    /** Writes the field's text as given, spans included (setTitleText). */
    default void showText(CharSequence text) {
        setTitleText(text);
    }

    /** Puts the cursor at position. */
    default void moveCursorTo(int position) {
        setSelection(position, position);
    }
}
