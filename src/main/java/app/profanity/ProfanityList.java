/*
 * Loads the profanity string array from the app resources once, at construction. It keeps a
 * lower-cased copy in a list sized to the array.
 */
package app.profanity;

import android.content.Context;

import java.util.ArrayList;
import java.util.Locale;

import ru.melrano.investor.R;

public final class ProfanityList {
    public final ArrayList<String> profanityWords;

    public ProfanityList(Context aContext) {
        String[] defaultWords = aContext.getResources()
                .getStringArray(R.array.profanity);

        profanityWords = new ArrayList<>(defaultWords.length);

        for (String defaultWord : defaultWords) {
            // Locale.ROOT makes the lower-casing independent of the device locale, so the same
            // word gives the same result on every device.
            profanityWords.add(defaultWord.toLowerCase(Locale.ROOT));
        }
    }

}
