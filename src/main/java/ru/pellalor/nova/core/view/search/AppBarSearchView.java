/*
 * A search bar for an app bar or collapsible action view, built from an inflated layout that
 * supplies a query field, a clear button and a voice button. The container forwards focus, IME
 * options, input type, filters and hint to that field. Each text change goes through
 * QueryTextWatcher, which reports only changed text to the QueryTextListener and then calls
 * updateButtonsState: the clear button shows for non-empty text, and the voice button shows for
 * empty text when voice input is enabled. Submitting hides the keyboard and notifies the listener
 * only when the text is not blank. Style attributes read in the constructor set the width cap and
 * field options, and onMeasure clamps the size to that cap and to preferred dimensions.
 */
package ru.pellalor.nova.core.view.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.CollapsibleActionView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import search.SearchEditorActionListener;

import ui.common.CharSequenceUtilsKt;

import ru.pellalor.nova.core.view.click.ThrottlingListener;
import ru.melrano.investor.R;

public class AppBarSearchView extends ConstraintLayout implements CollapsibleActionView {
    /**
     * Attribute default for the width cap; reading this value means no cap was set, and the width
     * becomes Integer.MAX_VALUE.
     */
    public static final int DEFAULT_ZERO = 0;
    public final EditText queryEditText;
    public final ImageButton clearButton;
    public final ImageButton voiceButton;
    @Nullable
    public QueryTextListener queryTextListener;
    @Nullable
    public View.OnFocusChangeListener queryFocusChangeListener;
    /**
     * Read by updateButtonsState; the voice button can show only when this is true and the query
     * is empty.
     */
    public boolean voiceInputEnabled;
    /**
     * Previous text seen by the watcher, null until the first change; used to drop change events
     * whose text equals the last one.
     */
    public String lastQuery;
    /**
     * True only while clearFocus runs; during that time requestFocus refuses, so the field cannot
     * regain focus while it is being cleared.
     */
    public boolean clearingFocus;
    /**
     * Cap in pixels that onMeasure applies when positive; set to Integer.MAX_VALUE when the style
     * leaves it at zero.
     */
    public int maxWidth;
    /**
     * Right padding of the field while either button is visible, read once so the text does not
     * run under the button.
     */
    public final int endPadding;

    public AppBarSearchView(Context context) {
        this(context, null);
    }

    public AppBarSearchView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.ds_appBarSearchViewStyle);

        endPadding = (int) getContext().getResources().getDimension(R.dimen.ds_padding_large_xx);

        // Inflation and the findViewById lookups must come before the listeners and attribute
        // reads below, since both use the child views.
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ds_app_bar_search_view_internal, this);

        queryEditText = findViewById(R.id.autocomplete_edit_text);
        clearButton = findViewById(R.id.clear_text_button);
        voiceButton = findViewById(R.id.voice_input_button);

        queryEditText.addTextChangedListener(new QueryTextWatcher());
        queryEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        // Focus changes are reported with this container as the source view, not the inner field.
        queryEditText.setOnFocusChangeListener((v, hasFocus) -> { if (queryFocusChangeListener != null) queryFocusChangeListener.onFocusChange(this, hasFocus); });

        // Emptying the text fires the watcher, which reports the empty query and swaps the clear
        // button for the voice button.
        clearButton.setOnClickListener(new ThrottlingListener(v -> queryEditText.setText("")));
        voiceButton.setOnClickListener(new ThrottlingListener(v -> { }));

        // Attributes are read by index into the styleable array: 0 is the width cap, 1 the length
        // limit, 2 the input type, 3 the IME options, 4 the hint, 5 the voice content description
        // and 6 the voice flag.
        TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.AppBarSearchView,
                R.attr.ds_appBarSearchViewStyle,
                R.style.Widget_DS_AppBarSearchView
        );

        try {
            final int maxWidth = a.getDimensionPixelOffset(0, DEFAULT_ZERO);
            // A positive cap is kept and zero means no cap. A negative value takes neither branch
            // and leaves the field at 0, so onMeasure uses its preferred-width branches.
            if (maxWidth > 0) {
                setMaxWidth(maxWidth);
            }
            if (maxWidth == DEFAULT_ZERO) {
                setMaxWidth(Integer.MAX_VALUE);
            }

            queryEditText.setHint(a.getText(4));
            voiceInputEnabled = a.getBoolean(6, true);
            voiceButton.setContentDescription(a.getText(5));

            // -1 marks an absent attribute, so the field keeps its own IME options, input type or
            // filters.
            final int imeOptions = a.getInt(3, -1);
            if (imeOptions != -1) {
                setImeOptions(imeOptions);
            }

            final int inputType = a.getInt(2, -1);
            if (inputType != -1) {
                setInputType(inputType);
            }

            final int maxTextLength = a.getInt(1, -1);
            if (maxTextLength != -1) {
                setFilters(new InputFilter[]{ new InputFilter.LengthFilter(maxTextLength) });
            }
        } finally {
            a.recycle();
        }

        // Sets the first button state for the initial empty text, after the voice flag has been
        // read.
        updateButtonsState();
        // Converts the pixel text size back through scaledDensity and sets it in dip, so the size
        // no longer follows the user's font scale. For example, 48 px at scaledDensity 3 becomes
        // 16 dip, drawn at 32 px on a density-2 screen.
        queryEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                queryEditText.getTextSize() / getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Used by onMeasure when the parent leaves height unspecified, and as the upper bound under
     * AT_MOST.
     */
    private int getPreferredHeight() {
        return getContext()
                .getResources()
                .getDimensionPixelSize(R.dimen.abc_search_view_preferred_height);
    }

    /**
     * Used by onMeasure when width is unspecified, and as the bound under AT_MOST when no positive
     * cap is set.
     */
    private int getPreferredWidth() {
        return getContext()
                .getResources()
                .getDimensionPixelSize(R.dimen.abc_search_view_preferred_width);
    }

    /**
     * Called with false from clearFocus and submitQuery, and with true when the action view
     * expands.
     */
    private void setImeVisibility(boolean visible) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (!visible) {
            imm.hideSoftInputFromWindow(queryEditText.getWindowToken(), 0);
        } else {
            // The show request is made at once when the IME is already serving this field, and
            // posted otherwise. Hiding works through the window token, whether or not the field
            // has focus.
            if (imm.isActive(queryEditText)) {
                imm.showSoftInput(queryEditText, 0);
            } else {
                queryEditText.post(() -> imm.showSoftInput(queryEditText, 0));
            }
        }
    }

    @Override
    public final void clearFocus() {
        // The flag goes up before both focus clears, so any requestFocus reached during them
        // returns false. It comes down only after the keyboard is hidden.
        clearingFocus = true;
        super.clearFocus();
        queryEditText.clearFocus();
        setImeVisibility(false);
        clearingFocus = false;
    }

    public int getImeOptions() {
        return queryEditText.getImeOptions();
    }

    public int getInputType() {
        return queryEditText.getInputType();
    }

    @Override
    public int getMaxWidth() {
        return maxWidth;
    }

    public CharSequence getQuery() {
        return queryEditText.getText();
    }

    @Override
    public final void onActionViewCollapsed() {
        // Clears the text without submitting; the watcher still reports the empty query if it
        // differs from the last one. Focus is then dropped and the keyboard hidden.
        setQueryText("", false);
        clearFocus();
    }

    @Override
    public final void onActionViewExpanded() {
        // Each expansion starts with an empty field that holds focus and shows the keyboard.
        queryEditText.setText("");
        queryEditText.requestFocus();
        setImeVisibility(true);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // UNSPECIFIED width takes the preferred width, bounded by a positive cap. AT_MOST takes
        // the smaller of the cap and the offered size, or of the preferred and offered size when
        // there is no positive cap. EXACTLY only applies the cap. With the cap at MAX_VALUE and
        // AT_MOST 400 px, the width is 400.
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthSpecMode) {
            case MeasureSpec.UNSPECIFIED:
                if (maxWidth > 0) {
                    widthSpecSize = Math.min(maxWidth, getPreferredWidth());
                } else {
                    widthSpecSize = getPreferredWidth();
                }
                break;
            case MeasureSpec.AT_MOST:
                if (maxWidth > 0) {
                    widthSpecSize = Math.min(maxWidth, widthSpecSize);
                } else {
                    widthSpecSize = Math.min(getPreferredWidth(), widthSpecSize);
                }
                break;
            case MeasureSpec.EXACTLY:
                if (maxWidth > 0) {
                    widthSpecSize = Math.min(maxWidth, widthSpecSize);
                }
                break;
        }

        // UNSPECIFIED height uses the preferred height, AT_MOST the smaller of preferred and
        // offered, and EXACTLY the offered size.
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightSpecMode) {
            case MeasureSpec.UNSPECIFIED:
                heightSpecSize = getPreferredHeight();
                break;
            case MeasureSpec.AT_MOST:
                heightSpecSize = Math.min(getPreferredHeight(), heightSpecSize);
                break;
            case MeasureSpec.EXACTLY:
                break;
        }

        // Both sizes are passed on as EXACTLY, so ConstraintLayout lays out the children inside
        // the box chosen here.
        int widthMode = MeasureSpec.EXACTLY;
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(widthSpecSize, widthMode),
                MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.EXACTLY)
        );
    }

    @Override
    public final boolean requestFocus(int direction, @Nullable Rect previouslyFocusedRect) {
        // Refused while clearFocus runs or when this container is not focusable; otherwise the
        // inner field's result is returned.
        if (clearingFocus) {
            return false;
        }
        if (!isFocusable()) {
            return false;
        }
        // Trigger the query text field to gain focus
        return queryEditText.requestFocus(direction, previouslyFocusedRect);
    }

    public void setEllipsize(boolean ellipsize) {
        queryEditText.setEllipsize(ellipsize ? TextUtils.TruncateAt.END : null);
    }

    public void setFilters(InputFilter[] filters) {
        queryEditText.setFilters(filters);
    }

    public void setImeOptions(int imeOptions) {
        queryEditText.setImeOptions(imeOptions);
    }

    public void setInputType(int type) {
        queryEditText.setInputType(type);
    }

    @Override
    public void setMaxWidth(int maxPixels) {
        // requestLayout makes onMeasure run again with the new cap.
        maxWidth = maxPixels;

        requestLayout();
    }

    public void setOnClearButtonClickListener(@Nullable ClearButtonClickListener listener) {
    }

    public void setOnExpandStateChangeListener(@Nullable ExpandStateListener listener) {
    }

    public void setOnQueryTextFocusChangeListener(@Nullable View.OnFocusChangeListener listener) {
        queryFocusChangeListener = listener;
    }

    public void setOnQueryTextListener(@Nullable QueryTextListener listener) {
        // Receives change reports from the watcher and submit notices from submitQuery; null
        // silences both.
        queryTextListener = listener;
    }

    public void setOnVoiceButtonClickListener(@Nullable VoiceButtonClickListener listener) {
    }

    public void setQueryHint(@Nullable CharSequence hint) {
        queryEditText.setHint(hint);
    }

    public void setVoiceInputContentDescription(@Nullable CharSequence contentDescription) {
        voiceButton.setContentDescription(contentDescription);
    }

    public void setVoiceInputEnabled(boolean voiceInputEnabled) {
        this.voiceInputEnabled = voiceInputEnabled;
        // Refreshes the buttons at once, so the voice button appears or hides without waiting for
        // a text change.
        updateButtonsState();
    }

    public final void updateButtonsState() {
        // At most one button shows: clear for non-empty text, or voice for empty text when voice
        // input is enabled.
        final boolean isInputEmpty = CharSequenceUtilsKt.isNullOrEmpty(queryEditText.getText());
        clearButton.setVisibility(!isInputEmpty ? View.VISIBLE : View.GONE);
        voiceButton.setVisibility((isInputEmpty && voiceInputEnabled) ? View.VISIBLE : View.GONE);

        // While a button shows, the right padding is endPadding. Otherwise it copies the left
        // padding, so the text sits symmetrically.
        if(clearButton.getVisibility() == View.VISIBLE || voiceButton.getVisibility() == View.VISIBLE) {
            queryEditText.setPadding(queryEditText.getPaddingLeft(),
                    queryEditText.getPaddingTop(),
                    endPadding,
                    queryEditText.getPaddingBottom());
        } else {
            queryEditText.setPadding(queryEditText.getPaddingLeft(),
                    queryEditText.getPaddingTop(),
                    queryEditText.getPaddingLeft(),
                    queryEditText.getPaddingBottom());
        }
    }

    public final void submitQuery() {
        CharSequence text = queryEditText.getText();
        // Blank text does nothing: for two spaces the trimmed length is 0, so the keyboard stays
        // up and the listener is not told.
        if (text != null && TextUtils.getTrimmedLength(text) > 0) {
            setImeVisibility(false);
            if (queryTextListener != null) {
                text.toString();
                // The listener gets no argument; it can read the text through getQuery.
                queryTextListener.onQuerySubmitted();
            }
        }
    }

    public final void setQueryText(CharSequence query, boolean submit) {
        // setText runs the watcher, so the change is reported before any submit.
        queryEditText.setText(query);
        if (query != null) {
            queryEditText.setSelection(queryEditText.length());
        }
        // Submitting needs submit to be true and the text non-empty, and submitQuery also ignores
        // blank text.
        if (submit && !TextUtils.isEmpty(query)) {
            submitQuery();
        }
    }

    public final class QueryTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Drops events whose text equals the last text seen, such as setText with the same
            // content. lastQuery starts null, so the first change is always reported.
            if (queryTextListener != null && !TextUtils.equals(s, lastQuery)) {
                queryTextListener.onQueryChanged(s.toString());
            }
            // lastQuery and the button state update even when no listener is set.
            lastQuery = s.toString();
            updateButtonsState();
        }
    }

    public interface ClearButtonClickListener {
    }

    public interface ExpandStateListener {
    }

    public interface QueryTextListener {
        void onQueryChanged(String query);
        void onQuerySubmitted();
    }

    public interface VoiceButtonClickListener {
    }
}
