package injector;

import style.field.IconProvider;
import style.field.IllustrationProvider;

/**
 * Supplies the illustration and icon providers that InjectorRegistry looks up by name.
 */
public interface DependencyProvider {

    IllustrationProvider getPrimary();

    IconProvider getSecondary();

    /**
     * The icon provider under the name most of its callers use.
     */
    default IconProvider getIconProvider() {
        return getSecondary();
    }

    /**
     * The illustration provider under the name its callers use.
     */
    default IllustrationProvider getIllustrationProvider() {
        return getPrimary();
    }
}
