package app.resources;

public interface ResourceText {

    String getPieces(int quantity);

    String getQuantityText(int resId, int quantity, int formatArg);

    String getText(int resId, String defaultValue);

    String getFormattedText(int resId, Object arg);

    String getFormattedTextWithArgs(int resId, String defaultValue, Object[] args);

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
}
