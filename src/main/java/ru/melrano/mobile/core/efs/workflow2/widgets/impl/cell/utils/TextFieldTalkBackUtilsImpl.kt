/*
 * Prepares field text for TalkBack: each "≈" becomes the localized approximately text, and each
 * whole number followed by a space and "₽" gets a plural ruble word in place of the sign.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.cell.utils

import app.input.StringTransformer
import app.widget.binding.ResourceTextProvider
import ru.melrano.investor.R

internal class TextFieldTalkBackUtilsImpl(
    private val contextProvider: ResourceTextProvider
) : StringTransformer {

    override fun transform(input: String): String =
        input.replace(
            "≈",
            contextProvider.getText(R.string.wf2_widgets_api_approximately)
        ).replace(REGEX_RUBLE_SPELLING) {
            val currencyString = it.value.substring(
                startIndex = 0,
                endIndex = it.value.length - 2 // отрезаем пробел и символ рубля
            )
            currencyString + " " + contextProvider.resources.resources.getQuantityString(
                R.plurals.wf_rubles_talkback,
                currencyString.trim().let { it.toIntOrNull() ?: (it.takeLast(6).toInt() + 1_000_000) }
            )
        }

    private companion object {

        val REGEX_RUBLE_SPELLING = "(^|\\s)\\d+ ₽".toRegex()
    }

}
