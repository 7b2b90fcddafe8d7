package app.component.callback;

import inv.feature.sbercmsservice.api.domain.models.component.Component;

/**
 * Сallback о компоненте, с которым взаимодействует пользователь.
 */
public interface ComponentCallback {

    /**
     * Callback о компоненте, с которым взаимодействует пользователь.
     *
     * @param component - компонент, с которым взаимодействует пользователь
     */
    void onComponent(Component component);

}
