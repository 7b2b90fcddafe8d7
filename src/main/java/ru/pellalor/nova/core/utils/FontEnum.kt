/*
 * Maps each font constant to its font resource id in fontRes, so callers pick fonts by enum value
 * rather than by raw resource id.
 */
package ru.pellalor.nova.core.utils

import ru.melrano.investor.R

enum class FontEnum(val fontRes: Int) {
    SB_SANS_DISPLAY_BOLD(R.font.ds_sbsans_display_bold),
    SB_SANS_DISPLAY_MEDIUM(R.font.ds_sbsans_display_medium),
    SB_SANS_DISPLAY_SEMI_BOLD(R.font.ds_sbsans_display_semibold),
    SB_SANS_MEDIUM(R.font.ds_sbsans_text_medium),
    SB_SANS_REGULAR(R.font.ds_sbsans_text_regular),
    SB_SANS_SEMI_BOLD(R.font.ds_sbsans_text_semibold)
}
