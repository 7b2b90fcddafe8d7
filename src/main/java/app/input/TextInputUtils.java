/*
 * Maps string codes from field settings to Android input values and applies field colors.
 * inputTypeFor returns an InputType bit mask, parseCapitalize returns a TextKeyListener mode, and
 * applyToolbarColors copies title and subtitle colors onto a read-only field holder. The methods
 * share no state and can be called in any order.
 */
package app.input;

import android.text.InputType;
import android.text.method.TextKeyListener;

import field.widget.ReadonlyTextFieldViewHolder;

import style.field.FieldStyleData;

/**
 * Утилиты для работы с полями ввода: тип ввода, капитализация и цвета тулбара.
 */
public final class TextInputUtils {

    /**
     * Конвертирует строку типа ввода в значение inputType.
     */
    public static int inputTypeFor(String inType) {
        // A null inType throws NullPointerException, because a String switch dereferences its
        // argument. Any unlisted code, like the listed "none", falls to plain text.
        return switch (inType) {
            // The codes "formattedNumber", "date", "month" and "decimal" add the decimal flag, so
            // the numeric keyboard can enter a separator. "vat", "quantity", "year" and "integer"
            // allow digits only.
            case "formattedNumber" ->
                    InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            case "vat" -> InputType.TYPE_CLASS_NUMBER;
            case "date" -> InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            case "month" -> InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            case "quantity", "year", "integer" -> InputType.TYPE_CLASS_NUMBER;
            case "decimal" -> InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
            case "time" -> InputType.TYPE_NULL;
            case "email" -> InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case "phone" -> InputType.TYPE_CLASS_PHONE;
            case "multiline" -> InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_NORMAL
                    | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            case "protected" -> InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            case "sentences" -> InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
            case "words" -> InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
            case "allCharacters" -> InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
            case "quantity_no_input" -> InputType.TYPE_NULL;
            case "none" -> InputType.TYPE_CLASS_TEXT;
            default -> InputType.TYPE_CLASS_TEXT;
        };
    }

    /**
     * The codes match the capitalization codes in inputTypeFor, so one setting string can drive
     * both methods. A null value throws NullPointerException, and any other code gives NONE.
     */
    public static TextKeyListener.Capitalize parseCapitalize(String value) {
        return switch (value) {
            case "sentences" -> TextKeyListener.Capitalize.SENTENCES;
            case "words" -> TextKeyListener.Capitalize.WORDS;
            case "allCharacters" -> TextKeyListener.Capitalize.CHARACTERS;
            default -> TextKeyListener.Capitalize.NONE;
        };
    }

    public static void applyToolbarColors(ReadonlyTextFieldViewHolder viewHolder,
                                          FieldStyleData style) {
        // A null style leaves the field untouched. Each color is set only when it is present, so a
        // missing part keeps the field's current color.
        if (style == null) return;
        if (style.getValueStyle() != null) {
            viewHolder.textField.setTitleTextColor(style.getValueStyle());
        }
        if (style.getSubtitleStyle() != null) {
            viewHolder.textField.setSubtitleTextColor(style.getSubtitleStyle());
        }
    }
}
