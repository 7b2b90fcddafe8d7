/*
 * Looks up a DependencyProvider by name in a shared static map, falls back to the entry stored
 * under "Default", and throws UnsupportedOperationException when neither key is present.
 */
package injector;

import java.util.HashMap;

public final class InjectorRegistry {

    public static final HashMap injectors = new HashMap();

    public static DependencyProvider getInjector(String name) {
        DependencyProvider injector = (DependencyProvider) injectors.get(name);
        if (injector == null) {
            injector = (DependencyProvider) injectors.get("Default");
        }

        if (injector == null) {
            throw new UnsupportedOperationException("Инжектор не был задан! Задайте его с помощью FieldSetInjectorHolder#setDataProvider(...)");
        } else {
            return injector;
        }
    }
}
