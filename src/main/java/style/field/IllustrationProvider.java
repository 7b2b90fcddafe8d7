/*
 * Looks up IllustrationRef by string; provideIllustration returns null unless overridden.
 */
package style.field;

public interface IllustrationProvider {
    @Deprecated
    IllustrationRef getIllustration(String str);

    default IllustrationRef provideIllustration(String str) {
        return null;
    }
}
