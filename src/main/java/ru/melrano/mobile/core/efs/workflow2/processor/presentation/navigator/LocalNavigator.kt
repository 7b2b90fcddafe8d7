package ru.melrano.mobile.core.efs.workflow2.processor.presentation.navigator

import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetUriData
import ru.melrano.mobile.core.efs.workflow2.processor.models.presentation.LocalNavigationData

/**
 * Локальный навигатор, который предоставляет навигацию в базовом объеме : next - back - goTo
 */
public interface LocalNavigator : UriNavigator {

    /**
     * Команда на следующую локальную стадию
     */
    public fun next(nextNavigationData: LocalNavigationData.NextNavigationData)

    /**
     * Command to go back to a previous local stage, using the given BackNavigationData.
     */
    public fun back(backNavigationData: LocalNavigationData.BackNavigationData)

    /**
     * Команда на переход на указанную стадию
     */
    public fun goTo(uriData: WidgetUriData)

    /**
     * Back command that takes no navigation data.
     */
    public fun back()

    /**
     * Текущая стадия - является ли текущая стадия первой
     */
    public fun isFirst(): Boolean

    /**
     * Текущая стадия - является ли текущая стадия последней
     */
    public fun isLast(): Boolean
}
