/*
 * Holds FAQ categories together with the link buttons for the useful-links block.
 */
package help.faq2

import help.faq.HelpFaqCategory

data class HelpFaqData(
    val categories: List<HelpFaqCategory>,

    val shortTopButton: HelpFaqLinkButton,
    val shortBottomButton: HelpFaqLinkButton,
    val longButtons: List<HelpFaqLinkButton>,
)
