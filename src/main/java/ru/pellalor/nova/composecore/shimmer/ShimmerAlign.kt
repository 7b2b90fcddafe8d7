package ru.pellalor.nova.composecore.shimmer

/**
 * Положение эффекта блика
 */
public enum class ShimmerAlign {
    /**
     * По левому краю
     */
    Start,

    /**
     * По центру
     */
    Center,

    /**
     * По правому краю
     */
    End,
}
