package ru.melrano.mobile.core.efs.workflow2.models.data

/**
 * Тип действия
 *
 */
enum class ActionType {
    /**
     * Перед показом
     */
    BEFORE_SHOW,

    /**
     * После показа
     */
    AFTER_SHOW,
}
