/*
 * Limits text segment colors to a fixed set of Nova theme tokens, and each entry carries the token
 * it resolves to.
 */
package ru.pellalor.nova.composecore.utils.segment

import ru.pellalor.nova.composecore.theming.NovaTokens

/**
 * Список доступных цветовых токенов с TextSegment
 */
public enum class SegmentTextColorToken(public val token: NovaTokens) {
    /**
     * UNKNOWN maps to the unspecified token rather than to a text color.
     */
    UNKNOWN(NovaTokens.Unspecified),
    DEFAULT(NovaTokens.TextPrimary),
    SECONDARY(NovaTokens.TextSecondary),
    INVERSE(NovaTokens.TextInverse),
    TERTIARY(NovaTokens.TextTertiary),
    BRAND(NovaTokens.TextBrand0),
    WARNING(NovaTokens.TextWarning),
    CRITICAL(NovaTokens.TextCritical)
}
