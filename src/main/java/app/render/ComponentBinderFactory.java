/*
 * Picks a binder for a component, given whether the theme is dark.
 */
package app.render;

import inv.feature.sbercmsservice.api.domain.models.component.Component;

public interface ComponentBinderFactory {

    ComponentBinder createBinder(Component component, boolean isDark);

}
