/*
 * Reads strings from Android Resources for the ResourceText interface, so a missing resource gives
 * a fallback value instead of an exception. Each method catches Resources.NotFoundException and
 * returns its starting value. For getText and getFormattedTextWithArgs that is the caller's
 * defaultValue; for the other three it is an empty string. The pieces text always comes from one
 * fixed plurals resource.
 */
package app.resources;

import android.content.res.Resources;

import java.util.Arrays;

import ru.melrano.investor.R;

public final class ResourceTextImpl implements ResourceText {

    public final Resources resources;

    public ResourceTextImpl(Resources resources) {
        this.resources = resources;
    }

    @Override
    public String getPieces(int quantity) {
        String result = "";
        try {
            // The quantity only picks the plural form here; it is not passed as a format argument.
            result = resources.getQuantityString(R.plurals.count_pieces_simple_plurals, quantity);
        } catch (Resources.NotFoundException ignored) {
        }

        return result;
    }

    @Override
    public String getQuantityText(int stringId, int quantity, int formatArg) {
        String result = "";
        try {
            // quantity picks the plural form and formatArg fills the format placeholder, so the
            // two can differ.
            result = resources.getQuantityString(stringId, quantity, formatArg);
        } catch (Resources.NotFoundException ignored) {
        }

        return result;
    }

    @Override
    public String getText(int resId, String defaultValue) {
        // Starting from defaultValue means a missing resId returns the caller's fallback
        // unchanged.
        String result = defaultValue;
        try {
            result = resources.getString(resId);
        } catch (Resources.NotFoundException ignored) {
        }
        return result;
    }

    @Override
    public String getFormattedText(int resId, Object args) {
        String result = "";
        try {
            result = resources.getString(resId, args);
        } catch (Resources.NotFoundException ignored) {
        }

        return result;
    }

    @Override
    public String getFormattedTextWithArgs(int resId, String defaultValue, Object[] args) {
        String result = defaultValue;
        try {
            // args must be non-null, because its length is read here. The copy has the same length
            // and is passed on as the format varargs.
            result = resources.getString(resId, Arrays.copyOf(args, args.length));
        } catch (Resources.NotFoundException ignored) {
        }
        return result;
    }
}
