package ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator

import ru.melrano.mobile.core.efs.workflow2.models.data.UriData

/**
 * Uri навигатор, который принимает Uri перехода на экран
 */
public interface UriNavigator {

    /**
     * Команда на переход по указанному [uri]
     */
    public fun goTo(uri: UriData)
}
