/*
 * Analytics calls for the education dictionary: showing the screen, a term or an error, clicking a
 * letter or recommended content, and leaving the progress view.
 */
package education.dictionary.analytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EducationDictionaryTracker {
    void trackRecommendedContentClick(@NotNull String contentName, @Nullable String termName);

    void trackTermShow(@NotNull String termName);

    void trackLetterClick(char letter, boolean enabled);

    void trackProgressExitClick();

    void trackErrorShow(@NotNull String source);

    void trackShow(@NotNull String source);

    void trackProgressExitWithoutParams();
}
