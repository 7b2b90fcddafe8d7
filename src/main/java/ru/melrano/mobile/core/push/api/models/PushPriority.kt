package ru.melrano.mobile.core.push.api.models

/**
 * Приоритеты доставки сообщений
 */
enum class PushPriority {
    /**
     * Неизвестный приоритет.
     */
    UNKNOWN,

    /**
     * Нормальный приоритет.
     */
    NORMAL,

    /**
     * Повышенный приоритет
     */
    HIGH
}
