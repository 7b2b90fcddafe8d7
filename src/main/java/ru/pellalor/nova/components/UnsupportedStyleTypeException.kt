package ru.pellalor.nova.components

/**
 * Thrown by a design view asked for a text style that it has no appearance for.
 */
class UnsupportedStyleTypeException(message: String) : IllegalArgumentException(message)
