package ru.pellalor.nova.composecore.other

/**
 * Типы разделителей.
 *
 */
enum class DividerType {

    /**
     * Тонкий разделитель.
     */
    Line,

    /**
     * Пунктирный разделитель.
     */
    Dotted,

    /**
     * Толстый разделитель.
     */
    Fat
}
