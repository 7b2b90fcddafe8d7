package app.tutorial2;

/**
 * Tutorial settings. The implementation re-reads the flag on every call.
 */
public interface TutorialConfig {
    /** Whether the preview request cache is enabled. **/
    boolean isSi2PreviewCacheEnabled();
}
