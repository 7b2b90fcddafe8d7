package app.resources;

public interface ResourceText {

    String getPieces(int quantity);

    String getQuantityText(int resId, int quantity, int formatArg);

    String getText(int resId, String defaultValue);

    String getFormattedText(int resId, Object arg);

    String getFormattedTextWithArgs(int resId, String defaultValue, Object[] args);

    /** The text of resId, or defaultValue; the same as getText. */
    default String getString(int resId, String defaultValue) {
        return getText(resId, defaultValue);
    }

    /** The text of resId, or an empty string; the one-argument form of getString. */
    default String getString(int resId) {
        return getText(resId, "");
    }

    /**
     * Static helpers that pass an empty string as defaultValue, so callers need not supply one.
     */
    final class ResourceTextDefaults {

        public static String formatDefault(ResourceText resourceText, int resId, Object[] args) {
            return resourceText.getFormattedTextWithArgs(resId, "", args);
        }

        public static String textDefault(ResourceText resourceText, int resId) {
            return resourceText.getText(resId, "");
        }
    }

    /**
     * Static helper that passes an empty string as defaultValue, under the name the mappers call.
     */
    final class DefaultImpls {

        public static String getString(ResourceText resourceText, int resId) {
            return resourceText.getText(resId, "");
        }
    }
}
