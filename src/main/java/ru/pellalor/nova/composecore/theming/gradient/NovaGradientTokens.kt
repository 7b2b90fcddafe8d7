/*
 * Names the gradient tokens of the Nova theme; each entry is a key for one gradient used by
 * banners, pickers, scroll content or text fields.
 */
package ru.pellalor.nova.composecore.theming.gradient

/**
 * Нова.Токены
 * Градиент
 */
enum class NovaGradientTokens {
    BannerPrimaryGradient,

    BannerSuccessGradient,

    BannerWarningGradient,

    PickerBottomGradient,

    PickerTopGradient,

    ScrollContentGradient,

    TextfieldGradient,

    TextfieldTransparentGradient,

    TextfieldWarningGradient
}
