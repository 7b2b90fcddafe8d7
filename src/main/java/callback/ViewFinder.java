package callback;

import java.util.Date;

import unnamed.CommonUtils2;

/**
 * Parses the workflow's stored date and time strings; the kind names the format. Kind 30 is the
 * time field's "HH:mm:ssZ", the form its presenter reports on completion.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * Returns null for a null text or one that does not parse.
     */
    public static Date parseDate(int kind, String text) {
        switch (kind) {
            case 30:
            default:
                return CommonUtils2.parseDate(text, "HH:mm:ssZ");
        }
    }
}
