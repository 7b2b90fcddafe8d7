/*
 * Defines the app's fourteen text styles, plus getters under the lower-case names that compose
 * code reads. The no-argument constructor builds each style by copying defaultTextAppearance and
 * overriding its size, font family, letter spacing and line height with values from
 * typographyTokens and the shared font families. The primary constructor lets callers supply any
 * set of styles instead. The aliases hold no state of their own and always read the current
 * primary property, so a copy() that replaces Body1 also changes button and title.
 */
package app.theme2

import androidx.compose.ui.text.TextStyle as TextStyle2
import app.util.LifecycleScopes
import ru.pellalor.nova.composecore.theming.defaultTextAppearance
import ru.pellalor.nova.composecore.theming.displayBoldFontFamily
import ru.pellalor.nova.composecore.theming.displayMediumFontFamily
import ru.pellalor.nova.composecore.theming.displaySemiboldFontFamily
import ru.pellalor.nova.composecore.theming.textMediumFontFamily
import ru.pellalor.nova.composecore.theming.textRegularFontFamily
import ru.pellalor.nova.composecore.theming.textSemiboldFontFamily
import ru.pellalor.nova.composecore.theming.typographyTokens

/**
 * Because this is a data class, equals, hashCode and copy cover only the fourteen constructor
 * properties; the lower-case aliases are computed getters and take no part in them.
 */
data class NovaTextAppearance(
    val Headline1: TextStyle2,
    val Headline2: TextStyle2,
    val Headline3: TextStyle2,
    val Title1: TextStyle2,
    val Title2: TextStyle2,
    val Body1: TextStyle2,
    val Body2: TextStyle2,
    val Body3: TextStyle2,
    val Footnote1: TextStyle2,
    val Footnote2: TextStyle2,
    val Caption: TextStyle2,
    val SpecialTitle: TextStyle2,
    val SpecialBody: TextStyle2,
    val SpecialCaption: TextStyle2
) {
    /** The styles that compose code reads by their lower-case names. */
    val title1: TextStyle2 @JvmName("title1Style") get() = Title1
    val body1: TextStyle2 @JvmName("body1Style") get() = Body1
    val body2: TextStyle2 @JvmName("body2Style") get() = Body2
    val footnote1: TextStyle2 @JvmName("footnote1Style") get() = Footnote1
    val caption: TextStyle2 @JvmName("captionStyle") get() = Caption
    /**
     * button shares Body1 with body1 and title, so any change to Body1 restyles all three.
     */
    val button: TextStyle2 @JvmName("buttonStyle") get() = Body1
    /**
     * heading5Regular maps to Title2, which is Title1's size and line height in the medium display
     * family.
     */
    val heading5Regular: TextStyle2 @JvmName("heading5RegularStyle") get() = Title2
    /**
     * bodyTextRegular and body both alias Body2, the only style here built on
     * textRegularFontFamily.
     */
    val bodyTextRegular: TextStyle2 @JvmName("bodyTextRegularStyle") get() = Body2
    val header1: TextStyle2 @JvmName("header1Style") get() = Headline1
    /**
     * body4 aliases Body3, which differs from Body2 only in its medium family and its letter
     * spacing.
     */
    val body4: TextStyle2 @JvmName("body4Style") get() = Body3
    val title: TextStyle2 @JvmName("titleStyle") get() = Body1
    val body: TextStyle2 @JvmName("bodyStyle") get() = Body2

    /**
     * Token names do not line up with style names: a style often takes its line height from the
     * token of the next role down. For example, Title1 uses the Title1 size with the Body1 line
     * height, and Body2 uses the Footnote1 size and line height. Editing a token therefore
     * restyles every style that reads it here, not only the one named after it. Fields not
     * overridden, such as colour and font weight, come unchanged from defaultTextAppearance.
     */
    constructor() : this(
        Headline1 = defaultTextAppearance.copy(
            fontSize = typographyTokens.getHeadline1TextSize(),
            fontFamily = displaySemiboldFontFamily,
            letterSpacing = LifecycleScopes.zeroEm(),
            lineHeight = typographyTokens.getHeadline2LineHeight()
        ),
        Headline2 = defaultTextAppearance.copy(
            fontSize = typographyTokens.getHeadline2TextSize(),
            fontFamily = displaySemiboldFontFamily,
            letterSpacing = LifecycleScopes.zeroEm(),
            lineHeight = typographyTokens.getTitle1LineHeight()
        ),
        Headline3 = defaultTextAppearance.copy(
            fontSize = typographyTokens.getHeadline2TextSize(),
            fontFamily = displayBoldFontFamily,
            letterSpacing = LifecycleScopes.zeroEm(),
            lineHeight = typographyTokens.getTitle1LineHeight()
        ),
        Title1 = defaultTextAppearance.copy(
            fontSize = typographyTokens.getTitle1TextSize(),
            fontFamily = displaySemiboldFontFamily,
            letterSpacing = LifecycleScopes.zeroEm(),
            lineHeight = typographyTokens.getBody1LineHeight()
        ),
        Title2 = defaultTextAppearance.copy(
            fontSize = typographyTokens.getTitle1TextSize(),
            fontFamily = displayMediumFontFamily,
            letterSpacing = LifecycleScopes.zeroEm(),
            lineHeight = typographyTokens.getBody1LineHeight()
        ),
        Body1 = defaultTextAppearance.copy(
            fontSize = typographyTokens.getBody1TextSize(),
            fontFamily = textMediumFontFamily,
            letterSpacing = LifecycleScopes.em(-0.023333333),
            lineHeight = typographyTokens.getBody2LineHeight()
        ),
        Body2 = defaultTextAppearance.copy(
            fontSize = typographyTokens.getFootnote1TextSize(),
            fontFamily = textRegularFontFamily,
            letterSpacing = LifecycleScopes.em(-0.02),
            lineHeight = typographyTokens.getFootnote1LineHeight()
        ),
        Body3 = defaultTextAppearance.copy(
            fontSize = typographyTokens.getFootnote1TextSize(),
            fontFamily = textMediumFontFamily,
            letterSpacing = LifecycleScopes.em(-0.02555),
            lineHeight = typographyTokens.getFootnote1LineHeight()
        ),
        Footnote1 = defaultTextAppearance.copy(
            fontSize = typographyTokens.getCaptionTextSize(),
            fontFamily = textMediumFontFamily,
            letterSpacing = LifecycleScopes.em(-0.027),
            lineHeight = typographyTokens.getCaptionLineHeight()
        ),
        Footnote2 = defaultTextAppearance.copy(
            fontSize = typographyTokens.getCaptionTextSize(),
            fontFamily = textSemiboldFontFamily,
            letterSpacing = LifecycleScopes.em(-0.023076924),
            lineHeight = typographyTokens.getCaptionLineHeight()
        ),
        Caption = defaultTextAppearance.copy(
            fontSize = typographyTokens.getSpecialTitleTextSize(),
            fontFamily = textMediumFontFamily,
            letterSpacing = LifecycleScopes.em(-0.023),
            lineHeight = typographyTokens.getSpecialTitleLineHeight()
        ),
        SpecialTitle = defaultTextAppearance.copy(
            fontSize = typographyTokens.getSpecialBodyTextSize(),
            fontFamily = textMediumFontFamily,
            letterSpacing = LifecycleScopes.em(-0.022777778),
            lineHeight = typographyTokens.getSpecialBodyLineHeight()
        ),
        SpecialBody = defaultTextAppearance.copy(
            fontSize = typographyTokens.getSpecialCaptionTextSize(),
            fontFamily = textMediumFontFamily,
            letterSpacing = LifecycleScopes.em(-0.023125),
            lineHeight = typographyTokens.getSpecialCaptionLineHeight()
        ),
        SpecialCaption = defaultTextAppearance.copy(
            fontSize = typographyTokens.getSpecialCaption2TextSize(),
            fontFamily = textMediumFontFamily,
            letterSpacing = LifecycleScopes.em(-0.07),
            lineHeight = typographyTokens.getHeadline1TextSizeDp()
        )
    )
}
