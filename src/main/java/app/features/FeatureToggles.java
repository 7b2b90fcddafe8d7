/*
 * Each method answers one switch as a plain boolean, so a caller asks only for the flag it needs.
 * Most follow the isXEnabled naming, but shouldShowHints does not.
 */
package app.features;

/**
 * Switches of the tutorials (textbook, lessons, tests, library and articles), read from the remote
 * feature flags.
 */
public interface FeatureToggles {
    boolean isTextbookEnabled();

    boolean isFavoriteEnabled();

    boolean isTextBookBannersEnabled();

    boolean isArticlesEnabled();

    boolean isTagDeeplinksEnabled();

    boolean isLessonFeedbackWatchedEnabled();

    boolean isTextBookAudioPlayerModeEnabled();

    boolean isLessonDarkEnabled();

    boolean isCoursesSectionEnabled();

    boolean isLessonVideoEnabled();

    boolean isTextBookDictionaryEnabled();

    boolean isTestPictureEnabled();

    boolean isTextbookAvailabilityErrorEnabled();

    boolean isTextBookVideoPlayerModeEnabled();

    boolean isLibraryEnabled();

    boolean isLessonPictureEnabled();

    boolean isTextbookGiftsEnabled();

    boolean shouldShowHints();
}
