package injector;

import style.field.IconProvider;
import style.field.IllustrationProvider;

/**
 * Supplies the illustration and icon providers that InjectorRegistry looks up by name.
 */
public interface DependencyProvider {

    IllustrationProvider getPrimary();

    IconProvider getSecondary();
}
