/*
 * Declares analytics calls for the education library, each tagged with a from value.
 */
package education.analytics;

public interface EducationLogger {
    void logLibraryShown(String from);

    void logElementClicked(String from);

    void logBannerClicked(String from);

    void logLibraryError(String from, Throwable cause);
}
