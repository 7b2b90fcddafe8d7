package ru.melrano.mobile.core.efs.workflow2.models.data

/**
 * Возможные действия
 *
 */
interface Action {

    /**
     * Id
     */
    val id: String?

    /**
     * Тип
     */
    val type: ActionType

    /**
     * Список свойств
     *
     * Ключ - id свойства
     *
     * Значение - само свойство
     */
    val properties: Map<String, Property>

}
