package ru.pellalor.nova.components.valueselect

/**
 * Возможные состояния [DesignValueSelectBaseField].
 * Перечисление используется для установки состояния в конструкторе [DesignValueSelectBaseField]
 * **/
enum class ValueSelectFieldState(val code: Int) {
    /**
     * The codes match the integer state attribute read in init, so keep them stable.
     */
    DEFAULT(0x00),
    ERROR(0x01),
    READONLY(0x02),
    DISABLE(0x03)
}
