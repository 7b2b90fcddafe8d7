package app.render;

import inv.feature.sbercmsservice.api.domain.models.component.Component;

/**
 * Contract that picks the view creator to use for a given component.
 */
public interface ComponentCreatorProvider {

    ComponentViewCreator getCreator(Component component);
}
