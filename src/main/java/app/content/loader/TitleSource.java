/*
 * Supplies the TitleProvider title from a FeedbackRepository, asking the repository again on each
 * call.
 */
package app.content.loader;

import app.contentapi.TitleProvider;

import feedback.api.FeedbackRepository;

import org.jetbrains.annotations.NotNull;

public final class TitleSource implements TitleProvider {
    @NotNull
    public final FeedbackRepository source;

    public TitleSource(@NotNull FeedbackRepository source2) {
        source = source2;
    }

    @NotNull
    @Override
    public final String getTitle() {
        // The title returned is the repository's locale string.
        return source.getLocale();
    }
}
