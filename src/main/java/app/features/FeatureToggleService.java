/*
 * Answers a fixed set of yes/no feature questions for callers that hold the FeatureToggles
 * interface. Every method builds a fresh FeatureFlag from a string key, false, a short
 * version-like string or "future", "Cdl" and null. It then returns whatever textResolver.accept
 * gives for that flag, with true as the second argument. The class keeps no state beyond the
 * injected resolver, so each call asks the resolver again and nothing is cached here.
 */
package app.features;

import app.remote.TextResolver;

import featureflags.FeatureFlag;

public final class FeatureToggleService implements FeatureToggles {
    /**
     * Set once by the constructor and read by every method; it is the only source of each answer.
     */
    public final TextResolver textResolver;

    /**
     * The resolver is stored as given; a null here would only surface as a NullPointerException on
     * the first flag query, not at construction.
     */
    public FeatureToggleService(TextResolver textResolver2) {
        this.textResolver = textResolver2;
    }

    @Override
    public final boolean isTextbookEnabled() {
        // The flag object is rebuilt on every call, so changing the key string here changes which
        // flag the resolver is asked about. The key need not match the method name:
        // isLessonFeedbackWatchedEnabled, for example, asks for "lessonFeedbackIsWatched".
        FeatureFlag featureFlag = new FeatureFlag("textbookEnabled", false, "2.2", "Cdl", null);
        return this.textResolver.accept(featureFlag, true);
    }

    @Override
    public final boolean isFavoriteEnabled() {
        // One of two flags, the other being the hints flag in shouldShowHints, whose third
        // argument is "future" instead of a dotted number.
        FeatureFlag featureFlag = new FeatureFlag("favorite", false, "future", "Cdl", null);
        return this.textResolver.accept(featureFlag, true);
    }

    @Override
    public final boolean isTextBookBannersEnabled() {
        FeatureFlag featureFlag = new FeatureFlag("textBookBanners", false, "2.0", "Cdl", null);
        return this.textResolver.accept(featureFlag, true);
    }

    @Override
    public final boolean isArticlesEnabled() {
        FeatureFlag featureFlag = new FeatureFlag("articles", false, "2.8", "Cdl", null);
        return this.textResolver.accept(featureFlag, true);
    }

    @Override
    public final boolean isTagDeeplinksEnabled() {
        FeatureFlag featureFlag = new FeatureFlag("tagDeeplinks", false, "1.30", "Cdl", null);
        return this.textResolver.accept(featureFlag, true);
    }

    @Override
    public final boolean isLessonFeedbackWatchedEnabled() {
        FeatureFlag featureFlag = new FeatureFlag("lessonFeedbackIsWatched", false, "2.6", "Cdl", null);
        return this.textResolver.accept(featureFlag, true);
    }

    @Override
    public final boolean isTextBookAudioPlayerModeEnabled() {
        // The key says "textBookAudioPlatformPlayerMode" while the method name says
        // AudioPlayerMode; the video variant below splits the same way, so search by key, not by
        // method name.
        FeatureFlag featureFlag = new FeatureFlag("textBookAudioPlatformPlayerMode", false, "1.30", "Cdl", null);
        return this.textResolver.accept(featureFlag, true);
    }

    @Override
    public final boolean isLessonDarkEnabled() {
        FeatureFlag featureFlag = new FeatureFlag("lessonDark", false, "2.3", "Cdl", null);
        return this.textResolver.accept(featureFlag, true);
    }

    @Override
    public final boolean isCoursesSectionEnabled() {
        FeatureFlag featureFlag = new FeatureFlag("coursesSection", false, "2.3", "Cdl", null);
        return this.textResolver.accept(featureFlag, true);
    }

    @Override
    public final boolean isLessonVideoEnabled() {
        FeatureFlag featureFlag = new FeatureFlag("lessonVideo", false, "2.2", "Cdl", null);
        return this.textResolver.accept(featureFlag, true);
    }

    @Override
    public final boolean isTextBookDictionaryEnabled() {
        FeatureFlag featureFlag = new FeatureFlag("textBookDictionary", false, "1.30", "Cdl", null);
        return this.textResolver.accept(featureFlag, true);
    }

    @Override
    public final boolean isTestPictureEnabled() {
        FeatureFlag featureFlag = new FeatureFlag("testPicture", false, "2.6", "Cdl", null);
        return this.textResolver.accept(featureFlag, true);
    }

    @Override
    public final boolean isTextbookAvailabilityErrorEnabled() {
        FeatureFlag featureFlag = new FeatureFlag("textbookAvailabilityError", false, "2.2", "Cdl", null);
        return this.textResolver.accept(featureFlag, true);
    }

    @Override
    public final boolean isTextBookVideoPlayerModeEnabled() {
        FeatureFlag featureFlag = new FeatureFlag("textBookVideoPlatformPlayerMode", false, "2.0", "Cdl", null);
        return this.textResolver.accept(featureFlag, true);
    }

    @Override
    public final boolean isLibraryEnabled() {
        FeatureFlag featureFlag = new FeatureFlag("library", false, "2.9", "Cdl", null);
        return this.textResolver.accept(featureFlag, true);
    }

    @Override
    public final boolean isLessonPictureEnabled() {
        FeatureFlag featureFlag = new FeatureFlag("lessonPicture", false, "2.6", "Cdl", null);
        return this.textResolver.accept(featureFlag, true);
    }

    @Override
    public final boolean isTextbookGiftsEnabled() {
        FeatureFlag featureFlag = new FeatureFlag("textbookGifts", false, "2.0", "Cdl", null);
        return this.textResolver.accept(featureFlag, true);
    }

    @Override
    public final boolean shouldShowHints() {
        // The textbook's hints title; no flag name stands for it elsewhere, so this one is its own.
        FeatureFlag featureFlag = new FeatureFlag("textBookHints", false, "future", "Cdl", null);
        // The second argument stays true as in every other method, so the hints answer goes
        // through exactly the same resolver call as the feature toggles.
        return this.textResolver.accept(featureFlag, true);
    }
}
