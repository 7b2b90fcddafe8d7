/*
 * Combines three flags into whether the send button is enabled.
 */
package inv.feature.chat.impl.presentation.viewmodel

/**
 * Суспендный комбайнер для кнопки отправки.
 */
internal class SendButtonCombiner : suspend (Boolean, Boolean, Boolean) -> Boolean {
    /**
     * True only when there is text, interaction is enabled and nothing is loading; for example,
     * text present while loading gives false.
     */
    override suspend fun invoke(
        hasText: Boolean,
        isInteractionEnabled: Boolean,
        isLoading: Boolean,
    ): Boolean = hasText && isInteractionEnabled && !isLoading
}
