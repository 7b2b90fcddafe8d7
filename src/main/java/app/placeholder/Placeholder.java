/*
 * Marker type with three variants and no methods; PlaceholderHolder also exposes one shared
 * INSTANCE.
 */
package app.placeholder;

public interface Placeholder {

    final class DefaultPlaceholder implements Placeholder {
    }

    final class EmptyPlaceholder implements Placeholder {
    }

    final class PlaceholderHolder implements Placeholder {
        public static final PlaceholderHolder INSTANCE = new PlaceholderHolder();
    }
}
