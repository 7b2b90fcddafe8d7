/*
 * Hosts one text input field in an inflated container next to a RecyclerView of suggestion chips,
 * and keeps the field, the chips and the selection in step. When a child that is both a
 * SuggestChipEvent and a DesignTextInputBaseField is added, addView moves it into the container,
 * attaches a text watcher and installs the cross-button handler. Each edit runs the watcher, which
 * filters the full suggestions list through suggestFilter and pushes the result to the adapter
 * with DiffUtil; setSuggestValues replaces the full list the same way. Chip events reach the
 * caller through listenerProxy, and updateVisibility hides the chips or writes the selected item
 * into the field. Several methods cast editField without a check, so a field must be added before
 * setSuggestValues, updateVisibility or selectSuggest is used.
 */
package ru.pellalor.nova.components.editable.suggest;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import solrinix.SuggestChipAdapter;
import solrinix.SuggestChipEvent;
import solrinix.SuggestChipFilter;
import solrinix.SuggestChipItem;
import solrinix.SuggestChipListener;
import solrinix.SuggestChipRemovable;
import solrinix.SuggestWrapperListener;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.melrano.investor.R;

import ui.common.CharSequenceUtilsKt;

public final class SolriNixWrapper extends ConstraintLayout {
    /**
     * Holds the list actually shown in adapter.items, which can be a filtered subset of
     * suggestions.
     */
    public final SuggestChipAdapter adapter = new SuggestChipAdapter();

    /**
     * Receives the added field; addView empties it first, so it holds at most the latest field.
     */
    public final FrameLayout container;

    /**
     * The adapter's listener wraps this proxy once. Later calls to setSolriNixActionListener
     * only swap the proxy's target.
     */
    public final DelegatingSuggestListener listenerProxy = new DelegatingSuggestListener();

    /**
     * Assigned only by setEditField from addView; null until a matching field is added.
     */
    public SuggestChipEvent editField;

    /**
     * Full, unfiltered list whose items carry the selection flags; setSuggestValues replaces the
     * list object instead of mutating it.
     */
    public ArrayList<SuggestChipItem> suggestions = new ArrayList<>();
    public final RecyclerView recyclerView;

    /**
     * A null filter turns filtering off, so the watcher shows every suggestion.
     */
    public SuggestChipFilter suggestFilter;

    /**
     * Unboxed in the cross handler and in updateVisibility, so it must not be set to null.
     */
    public Boolean lockWhenSelected = true;

    /**
     * Kept so setEditField can detach it from the previous field.
     */
    public TextWatcher textWatcher;


    public SolriNixWrapper(final Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.ds_suggest_wrapper_internal, this, true);
        container = findViewById(R.id.container_for_component);
        recyclerView = findViewById(R.id.suggest_recycler_view);
        recyclerView.setAdapter(adapter);
        suggestFilter = getDefaultSuggestFilter();
        recyclerView.setFocusable(false);
    }

    private SuggestChipFilter getDefaultSuggestFilter() {
        return new CaseInsensitiveSuggestFilter();
    }

    /**
     * Matches when the typed value occurs, ignoring case in the default locale, inside the hint,
     * alternate or primary text, and that text is strictly longer than the value. Example: typed
     * "ab" matches title "Abc" (3 > 2, "abc" contains "ab") but not title "AB" (length 2 is not
     * greater than 2).
     */
    public static final class CaseInsensitiveSuggestFilter implements SuggestChipFilter {

        @Override
        public final boolean matches(String rawValue, SuggestChipItem suggest) {
            // Length is taken from the raw value before lowercasing and compared with each text's
            // raw length.
            int rawValueLength = rawValue.length();
            String value = rawValue.toLowerCase(Locale.getDefault());
            CharSequence hintText = suggest.getHintText().uiValue;
            CharSequence subtitle = suggest.getAlternateText().uiValue;
            CharSequence title = suggest.getPrimaryText().uiValue;
            boolean matchHint =
                    CharSequenceUtilsKt.isNotEmptyOrNull(hintText)
                            && (hintText.length() > rawValueLength)
                            && hintText.toString().toLowerCase(Locale.getDefault()).contains(value);
            boolean matchSubtitle =
                    CharSequenceUtilsKt.isNotEmptyOrNull(subtitle)
                            && (subtitle.length() > rawValueLength)
                            && subtitle.toString().toLowerCase(Locale.getDefault()).contains(value);
            boolean matchTitle =
                    CharSequenceUtilsKt.isNotEmptyOrNull(title)
                            && (title.length() > rawValueLength)
                            && title.toString().toLowerCase(Locale.getDefault()).contains(value);
            return matchHint || matchSubtitle || matchTitle;
        }
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only children that are both SuggestChipEvent and DesignTextInputBaseField are wired up;
        // any other child stays where super.addView placed it.
        if (child instanceof SuggestChipEvent) {
            SuggestChipEvent component = (SuggestChipEvent) child;
            if (child instanceof DesignTextInputBaseField) {
                int left = (int) getResources().getDimension(R.dimen.ds_padding_medium_small);
                // Negative top padding shifts the chip row up by the xsmall padding.
                int top = (-(int) getResources().getDimension(R.dimen.ds_padding_xsmall));
                int bottom = (int) getResources().getDimension(R.dimen.ds_padding_small);
                recyclerView.setPadding(left, top, 0, bottom);
                // A new SuggestWrapperListener is built for each added field, always around the
                // same listenerProxy.
                adapter.listener = new SuggestWrapperListener(this, listenerProxy);

                // Must run before the move below, since updateVisibility casts editField.
                setEditField(component);
                if (container != null) {
                    container.removeAllViews();
                    View editableView = (View) editField;
                    ViewParent editableViewParent = editableView.getParent();
                    // A view can have only one parent and super.addView just made this wrapper its
                    // parent, so it is detached first; container.addView would otherwise throw
                    // IllegalStateException.
                    if (editableViewParent instanceof ViewGroup) {
                        ((ViewGroup) editableViewParent).removeView(editableView);
                    }
                    container.addView(editableView);
                    updateVisibility();
                }
                // Any listener set earlier through setOnActionButtonClickListener is replaced here
                // by one with only the default behaviour.
                setOnActionButtonClickListener(null);
            }
        }
    }

    /**
     * A selected suggestion's value wins over the typed text; with no selection the field's own
     * text is returned.
     */
    public String getValue() {
        SuggestChipItem selected = getSelectedSuggest();
        if (selected != null) {
            return selected.getValue();
        } else {
            return getValueFromComponent();
        }
    }

    public String getValueFromComponent() {
        return ((DesignTextInputBaseField) editField).valueTextProperty();
    }

    /** Возвращает выбранную подсказку */
    public SuggestChipItem getSelectedSuggest() {
        // Scans the full list, not the filtered one; the first selected item is returned, or null
        // when none is selected.
        for (int i = 0; i < suggestions.size(); i++) {
            SuggestChipItem item = suggestions.get(i);
            if (item.isSelected()) {
                return item;
            }
        }
        return null;
    }

    /** Устанавливает слушатель подсказок */
    public void setSolriNixActionListener(SuggestChipListener listener) {
        // Affects only events after this call; a null target makes the proxy drop events.
        listenerProxy.listener = listener;
    }

    /** Устанавливает, блокируется ли поле ввода при выборе подсказки */
    public void setLockWhenSelected(Boolean lockWhenSelected) {
        this.lockWhenSelected = lockWhenSelected;
    }

    /** Устанавливает обработчик нажатия крестика */
    public void setOnActionButtonClickListener(@Nullable final View.OnClickListener onClickListener) {
        // The handler runs in this order: unlock the field if locking is on, call the caller's
        // listener, clear every selection flag and the text, then clear the text again. Nothing is
        // installed while no field is set.
        if (editField instanceof DesignTextInputBaseField) {
            ((DesignTextInputBaseField) editField)
                    .setOnClickListenerCross(
                            (view) -> {
                                // Counterpart of updateVisibility, which switches this mode on
                                // while a suggestion is selected.
                                if (lockWhenSelected) {
                                    ((DesignTextInputBaseField) editField)
                                            .setOldWorkWithSuggestEnable(false);
                                }
                                if (onClickListener != null) {
                                    onClickListener.onClick(view);
                                }
                                getDefaultOnActionButtonClickListener().onClick(view);
                                ((DesignTextInputBaseField) editField).setValueText(null);
                            });
        }
    }

    /** Устарело: значение не используется */
    @Deprecated
    public void setSuggestCancellable(boolean suggestCancellable) {}

    /** Устанавливает фильтр, по которому производится сопоставление значений с подсказками */
    public void setSuggestFilter(SuggestChipFilter suggestFilter) {
        this.suggestFilter = suggestFilter;
    }

    /** Устанавливает список подсказок */
    public void setSuggestValues(@Nullable List<SuggestChipItem> values) {
        // Copied so later changes to the caller's list do not reach suggestions; a null list
        // clears all suggestions.
        ArrayList<SuggestChipItem> listCopy = new ArrayList<>();
        if (values != null) {
            listCopy.addAll(values);
        }
        this.suggestions = listCopy;
        // The diff runs against the adapter's current items, which may be a filtered list, while
        // the new list is the full one, so any text already in the field is not reapplied as a
        // filter until the next edit.
        DiffUtil.calculateDiff(
                        new SuggestChipAdapter.SuggestChipDiffCallback(adapter.items, listCopy), true)
                .dispatchUpdatesTo(adapter);
        // The adapter gets its own list object, separate from suggestions.
        ArrayList<SuggestChipItem> itemsCopy = new ArrayList<>();
        itemsCopy.addAll(listCopy);
        adapter.items = itemsCopy;
        updateVisibility();
        recyclerView.scrollToPosition(0);
    }

    private View.OnClickListener getDefaultOnActionButtonClickListener() {
        return this::defaultOnActionButtonClicked;
    }

    /**
     * Clears every selection flag before clearing the field's text, so getValue then falls back to
     * the field.
     */
    private void defaultOnActionButtonClicked(View view) {
        for (int i = 0; i < suggestions.size(); i++) {
            suggestions.get(i).setSelected(false);
        }
        if (editField instanceof DesignTextInputBaseField) {
            ((DesignTextInputBaseField) editField).setValueText(null);
        }
    }

    private void setEditField(SuggestChipEvent field) {
        SuggestChipEvent oldField = this.editField;

        // Detaching the old watcher stops a replaced field from still filtering the chips.
        if (oldField instanceof DesignTextInputBaseField && textWatcher != null) {
            ((DesignTextInputBaseField) oldField).removeTextWatcher(textWatcher);
        }

        textWatcher = null;

        // The field must be a DesignTextInputBaseField; otherwise the cast throws.
        final TextWatcher newWatcher = getEditableFieldTextWatcher();
        ((DesignTextInputBaseField) field).addTextWatcher(newWatcher);
        textWatcher = newWatcher;
        this.editField = field;
    }

    private TextWatcher getEditableFieldTextWatcher() {
        return new TextWatcher() {
            // Set while filtering; a text change that arrives during the update, such as one
            // caused by setValueText in updateVisibility, returns at once instead of filtering
            // again.
            private boolean inProgress = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public final void afterTextChanged(Editable text) {
                if (inProgress) {
                    return;
                }
                inProgress = true;
                String value = text.toString();
                // Если не нужно фильтровать список подсказок
                ArrayList<SuggestChipItem> filtered = new ArrayList<>();
                // Empty text or a null filter shows every suggestion.
                if (CharSequenceUtilsKt.isNullOrEmpty(value) == true || suggestFilter == null) {
                    filtered.addAll(suggestions);
                } else {
                    for (int i = 0; i < suggestions.size(); i++) {
                        SuggestChipItem s = suggestions.get(i);
                        if (suggestFilter.matches(value, s)) {
                            filtered.add(s);
                        }
                    }
                }

                // The callback must be built before adapter.items is replaced, since it compares
                // the old list with the new one.
                DiffUtil.Callback callback =
                        new SuggestChipAdapter.SuggestChipDiffCallback(
                                adapter.items, filtered);
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback, true);
                diffResult.dispatchUpdatesTo(adapter);
                ArrayList<SuggestChipItem> listCopy = new ArrayList<>();
                listCopy.addAll(filtered);
                adapter.items = listCopy;
                // updateVisibility checks suggestions, not filtered, so the chip row stays
                // visible, though empty, when nothing matches.
                updateVisibility();
                inProgress = false;
            }
        };
    }

    // Вспомогательный класс, используемый для последующей подмены внешних слушателей, без
    // необходимости вызывать setListener для компонентов.
    public static final class DelegatingSuggestListener implements SuggestChipListener {

        @Nullable public SuggestChipListener listener;

        @Override
        public final void onChipSelected(SuggestChipItem item) {

            // The target is read once into a local, so a swap during the call cannot split the
            // null check from the call.
            SuggestChipListener l = listener;
            if (l != null) {

                l.onChipSelected(item);
            }
        }

        @Override
        public final void onChipCloseClicked(SuggestChipItem item) {

            SuggestChipListener l = listener;
            if (l != null) {

                l.onChipCloseClicked(item);
            }
        }
    }

    /**
     * Hides the chips when there are no suggestions or the field is disabled or read-only;
     * otherwise shows them and, if an item is selected, writes its primary text into the field and
     * locks it when lockWhenSelected is true.
     */
    public final void updateVisibility() {
        DesignTextInputBaseField view = ((DesignTextInputBaseField) editField);
        if (suggestions.isEmpty() || !view.isEnabled() || view.isReadonly()) {
            recyclerView.setVisibility(GONE);
        } else {
            recyclerView.setVisibility(VISIBLE);
            SuggestChipItem selected = getSelectedSuggest();
            if (selected != null) {
                // An empty secondary text leaves the subtitle as it was.
                if (CharSequenceUtilsKt.isNotEmptyOrNull(selected.getSecondaryText().uiValue) == true) {
                    view.setSubtitleTextAccessibility(selected.getSecondaryText());
                }
                view.setValueText(selected.getPrimaryText().uiValue);
                if (lockWhenSelected) {
                    ((DesignTextInputBaseField) editField).setOldWorkWithSuggestEnable(true);
                }
            }
        }
    }

    /**
     * Clears all flags and marks only the given item, which must be non-null and need not be in
     * suggestions; editField must implement SuggestChipRemovable. The field text is not updated
     * here.
     */
    private void setSelectedSuggest(SuggestChipItem selected) {
        for (int i = 0; i < suggestions.size(); i++) {
            SuggestChipItem suggest = suggestions.get(i);
            suggest.setSelected(false);
        }
        selected.setSelected(true);
        ((SuggestChipRemovable) editField).dismiss();
    }

    /** Выбирает подсказку в указанной обертке */
    public static void selectSuggest(SolriNixWrapper wrapper, SuggestChipItem selected) {
        // Does not call updateVisibility, so the chosen text appears in the field only after a
        // later updateVisibility call.
        wrapper.setSelectedSuggest(selected);
    }

    public static final int ZERO = 0x0;
}
