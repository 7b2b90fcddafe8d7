/*
 * Adapts an error state to the accessibility text holder by overriding its two hooks.
 */
package app.error3

import ru.pellalor.nova.core.utils.accessibility.AccessibilityCharSequence

internal data class ErrorImpl(
    val hasError: Boolean,
    val errorText: AccessibilityCharSequence,
) : AccessibilityTextHolder() {
    /**
     * Accessibility follows hasError alone, and getAccessibleText still returns errorText when it
     * is false.
     */
    override fun isAccessible(): Boolean = hasError

    override fun getAccessibleText(): AccessibilityCharSequence = errorText
}
