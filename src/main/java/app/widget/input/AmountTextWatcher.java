/*
 * Keeps an amount edit field formatted while the user types. The suffix stays pinned at the end,
 * the integer part is regrouped through AmountFormatter, and the fraction is kept as typed.
 * beforeTextChanged saves the old text and notes whether a single no-break space is being deleted.
 * afterTextChanged then restores that text, publishes the new text as is, or reformats it. Writing
 * the reformatted text re-enters afterTextChanged, where skipNextChange and selectionAfterEdit
 * make that pass only place the cursor and publish to titleState. Every pass ends by syncing the
 * seek bar with the presenter.
 */
package app.widget.input;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigDecimal;
import java.util.regex.Pattern;

import amount.AmountFormatter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue;
import editable.seekbar.RangeSeekBarViewHolder;
import app.util2.MiscHelpers;
import app.util.TextUtils2;

public final class AmountTextWatcher implements TextWatcher {

    public final NumericWidgetPresenter presenter;
    public final AmountWidgetView widgetView;
    public final RangeSeekBarViewHolder viewHolder;

    /**
     * Text as it was before the current edit; restored whenever an edit damages the suffix.
     */
    public String previousText;
    /**
     * Cursor index computed while reformatting and applied on the pass the new text triggers; -1
     * until first set.
     */
    public int selectionAfterEdit;
    /**
     * True only between writing reformatted text and the afterTextChanged pass that the write
     * causes.
     */
    public boolean skipNextChange;

    /**
     * Set when the edit removes exactly one no-break space, the group separator, so the cursor
     * offset is reduced by one.
     */
    public boolean hasNbsp;

    public AmountTextWatcher(NumericWidgetPresenter presenter, AmountWidgetView widgetView, RangeSeekBarViewHolder wvh) {
        this.widgetView = widgetView;
        this.presenter = presenter;
        this.viewHolder = wvh;
        this.previousText = null;
        this.selectionAfterEdit = -1;
        this.skipNextChange = false;
        this.hasNbsp = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The snapshot has to be taken here because afterTextChanged sees only the changed text.
        previousText = s.toString();
        // Удаление неразрывного пробела (разделителя разрядов) учитывается при расчёте позиции курсора
        if ((count == 1) && (s.subSequence(start, start + count).toString().equals("\u00A0"))) {
            hasNbsp = true;
        } else {
            hasNbsp = false;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        final String newText = s.toString();
        String suffix = presenter.suffix;
        String prefix = presenter.prefix;
        ObservableValue<String> title = presenter.titleState;
        // An emptied field gets the bare suffix back with the cursor at 0, so the suffix never
        // disappears.
        if (newText.isEmpty()) {
            this.skipNextChange = false;
            this.viewHolder.rangeField.setEditText(suffix);
            this.viewHolder.rangeField.setTextSelection(0);
        } else if (!newText.endsWith(suffix)) {
            this.skipNextChange = false;
            this.viewHolder.rangeField.setEditText(previousText);
            int beforeSuffix = previousText.length() - suffix.length();
            this.viewHolder.rangeField.setTextSelection(beforeSuffix);
        } else {
            // replaceFirst removes the first match of the suffix, which is the trailing one unless
            // the suffix text also occurs earlier.
            String textWithoutSuffix = newText.replaceFirst(Pattern.quote(suffix), "");
            // Без пробелов проверяется, заканчивается ли ввод разделителем дробной части
            String shortTextWithoutSufix = textWithoutSuffix.replaceAll("\\s+", "");
            // A trailing decimal point such as "12." is published unformatted, so the point the
            // user just typed is not lost to parsing.
            if (shortTextWithoutSufix.endsWith(".")) {
                this.skipNextChange = false;
                title.updateFromUI(newText);
            } else {
                // Either the echo of this watcher's own setEditText or a change that left the text
                // equal, so it is published without formatting again, which avoids a loop.
                if (this.skipNextChange || newText.equals(previousText)) {
                    if (this.skipNextChange) {
                        // Clamped because selectionAfterEdit starts at -1.
                        int newSelection = Math.max(this.selectionAfterEdit, 0);
                        this.viewHolder.rangeField.setTextSelection(newSelection);
                    }
                    this.skipNextChange = false;
                    title.updateFromUI(newText);
                } else {
                    final String textWithoutPrefixAndSuffix = newText.replaceFirst(Pattern.quote(prefix), "").replaceFirst(Pattern.quote(suffix), "");
                    // A null result means the text did not parse; it is then kept exactly as
                    // typed.
                    final BigDecimal numberValue = AmountFormatter.parse(textWithoutPrefixAndSuffix);
                    String formattedNumbersPart;
                    if (numberValue != null) {
                        // The fraction is cut from the raw text from the point onward with
                        // whitespace removed, so ".50" keeps its trailing zero.
                        int decimalPosition = textWithoutPrefixAndSuffix.indexOf(".");
                        String decimalsPart = "";
                        if (decimalPosition != -1) {
                            decimalsPart = textWithoutPrefixAndSuffix.substring(decimalPosition).replaceAll("\\s+", "");
                        }
                        // Форматируется только целая часть, дробная остаётся в том виде, как введена
                        final BigDecimal numbersPart = numberValue.subtract(numberValue.remainder(BigDecimal.ONE));
                        formattedNumbersPart = TextUtils2.concat(AmountFormatter.format(
                                numbersPart,
                                new AmountFormatter.FormatOptions(
                                                0,
                                                false,
                                                false,
                                                true,
                                                AmountFormatter.ROUNDING_MODE,
                                                -1,
                                                false)),
                                decimalsPart);
                    } else {
                        formattedNumbersPart = textWithoutPrefixAndSuffix;
                    }

                    String format = MiscHelpers.concat3(prefix, formattedNumbersPart, suffix);
                    // How many characters formatting added or removed; if four digits become five
                    // characters with a separator, cc is 1.
                    int cc = formattedNumbersPart.length() - textWithoutPrefixAndSuffix.length();
                    int delta = 0;
                    if (hasNbsp) {
                        delta = 1;
                    }
                    // The cursor is read before setEditText and moved by cc, minus one after a
                    // separator deletion: cursor 3, cc 1, hasNbsp gives 3.
                    selectionAfterEdit = viewHolder.rangeField.getTextSelectionStart() + cc - delta;
                    // Set before setEditText so the pass the new text triggers takes the skip
                    // branch.
                    skipNextChange = true;
                    viewHolder.rangeField.setEditText(format);
                }
            }
        }
        // Runs on every branch, so the seek bar follows each text change.
        int progress = presenter.getSeekBarProgress();
        this.viewHolder.rangeField.setSeekbarProgress(progress);
    }
}
