package app.error3

import ru.pellalor.nova.core.utils.accessibility.AccessibilityCharSequence

/**
 * Equality covers both fields; nothing ties hasError to whether errorText is empty.
 */
internal data class ErrorImpl(
    override val hasError: Boolean,
    override val errorText: AccessibilityCharSequence,
) : AccessibilityTextHolder()
