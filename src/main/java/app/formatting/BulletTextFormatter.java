package app.formatting;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import ru.melrano.investor.R;

public final class BulletTextFormatter {

    /**
     * Anchored with ^, so only a leading run counts. For example, "** 1234" matches but "12*34"
     * does not.
     */
    public static final Regex bulletPattern = new Regex("^[*• ]+");

    /**
     * If the text starts with masking characters (asterisks, bullets or spaces), strips them and
     * wraps the rest into the "number ends with" string resource.
     *
     * @param context Context for string resources
     * @param text    Input string, may be null
     * @return Formatted string, or the input unchanged when it has no masking prefix
     */
    public static final String formatNumberEnds(Context context, String text) {
        if (text != null && bulletPattern.containsMatchIn(text)) {
            // Only the prefix is removed, so "** 1234" becomes "1234". Masking characters later in
            // the text stay.
            String inputString = bulletPattern.replace(text, "");
            String joinedElements = CollectionsKt.joinToString(StringsKt.toList(inputString), " ", "", "", -1, "...", null);
            return context.getString(R.string.wf2_widgets_api_number_ends_on, joinedElements);
        }
        return text;
    }
}
