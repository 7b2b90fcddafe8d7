@file:JvmName("DeeplinkUriKt")

package inv.library.navigation.deeplink

import deeplink.Deeplink

/**
 * Both the '{' check and the '}' check must pass, so a brace on one side only is not a
 * placeholder.
 */
fun String.isPlaceholder(): Boolean = startsWith('{') && endsWith('}')

@get:JvmName("hasPlaceholderBraces")
val String.isPlaceholder: Boolean get() = isPlaceholder()

// sortedWith is stable, so items with equal keys keep their input order. It returns a new
// list and leaves the argument unsorted.
fun List<Deeplink>.sortedByPlaceholders(): List<Deeplink> = sortedWith(SortedByPlaceholdersComparator())
