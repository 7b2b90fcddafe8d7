/*
 * Four boolean switches for news features, each read through its own method.
 */
package news.flags;

public interface NewsFlags {
    boolean isBackToTopEnabled();

    boolean isInstrumentNewsEnabled();

    boolean isNewsCompositeEnabled();

    boolean isPublicationsEnabled();
}
