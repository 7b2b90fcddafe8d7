package app.onboarding

import androidx.annotation.DrawableRes

data class OnboardingInfo(
    @DrawableRes val illustration: Int?,
    val title: String?,
    val subtitle: String?,
    val illustrationContentDescription: String?,
    val titleContentDescription: String?,
    val subtitleContentDescription: String?
)
