package help.faq2

/**
 * Полезное
 *
 * @property shortTopButton верхняя короткая кнопка.
 * @property shortBottomButton нижняя короткая кнопка.
 * @property longButtons длинные кнопки.
 */
data class HelpFaqUsefulSectionData(
    val shortTopButton: HelpFaqLinkButton,
    val shortBottomButton: HelpFaqLinkButton,
    val longButtons: List<HelpFaqLinkButton>,
)
