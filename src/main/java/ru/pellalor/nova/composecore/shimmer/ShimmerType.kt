/*
 * Enumerates two shimmer modes, Universal and Manual.
 */
package ru.pellalor.nova.composecore.shimmer

/**
 * Тип шиммера.
 */
enum class ShimmerType {
    Universal,
    Manual,
}
