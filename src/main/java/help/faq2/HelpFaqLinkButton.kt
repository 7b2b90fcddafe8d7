package help.faq2

/**
 * Кнопка с переходом на сайт по ссылке
 *
 * @property link ссылка на сайт, куда перейти по нажатию кнопки.
 * @property name наименование.
 * @property logo ссылка на иконку
 */
data class HelpFaqLinkButton(
    val link: String,
    val name: String,
    val logo: String,
)
