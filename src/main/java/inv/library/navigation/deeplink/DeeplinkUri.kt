/*
 * Helpers for deeplink templates whose parameters are written in braces: a brace test on strings,
 * a sort of Deeplink lists by SortedByPlaceholdersComparator, and the error thrown when a template
 * parameter has no value.
 */
@file:JvmName("DeeplinkUriKt")

package inv.library.navigation.deeplink

import deeplink.Deeplink

fun String.isPlaceholder(): Boolean = startsWith('{') && endsWith('}')

/**
 * The property form of the same test gets its own JVM getter name so it does not clash with the
 * function's JVM signature.
 */
@get:JvmName("hasPlaceholderBraces")
val String.isPlaceholder: Boolean get() = isPlaceholder()

fun List<Deeplink>.sortedByPlaceholders(): List<Deeplink> = sortedWith(SortedByPlaceholdersComparator())

fun throwMissingPlaceholder(key: String, placeholders: Map<*, *>): Nothing {
    throw IllegalArgumentException(
        "\u041f\u0430\u0440\u0430\u043c\u0435\u0442\u0440 " + key +
                " \u043e\u0442\u0441\u0443\u0442\u0441\u0432\u0443\u0435\u0442 \u0441\u0440\u0435\u0434\u0438 \u043f\u043b\u0435\u0439\u0441\u0445\u043e\u043b\u0434\u0435\u0440\u043e\u0432 " +
                placeholders
    )
}
