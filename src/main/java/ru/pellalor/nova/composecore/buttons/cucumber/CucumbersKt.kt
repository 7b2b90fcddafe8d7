/*
 * Builds full-width Compose buttons in several colour schemes, chosen by a style value. Both
 * Cucumber overloads reach the dispatcher, which maps each listed CucumberStyle to one variant
 * function. Each variant only picks four NovaTokens (enabled container, disabled container,
 * enabled content, disabled content) and forwards everything else unchanged. CucumberButton then
 * applies the shared layout (horizontal outer padding, caller-chosen vertical padding, 48dp
 * height, full width, a test tag) and hands the result to NovaButton.
 */
package ru.pellalor.nova.composecore.buttons.cucumber

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dimens.Dimens
import ru.pellalor.nova.composecore.buttons.NovaButton
import ru.pellalor.nova.composecore.theming.LocalNovaTextAppearance
import ru.pellalor.nova.composecore.theming.NovaTokens

/**
 * Overload without a padding parameter; it forwards to the padding overload with
 * Dimens.outerPadding, so both overloads give the same vertical spacing unless padding is passed
 * explicitly.
 */
@Composable
fun Cucumber(
    text: String,
    style: CucumberStyle,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Cucumber(text, style, onClick, modifier, enabled, Dimens.outerPadding)
}

/** Picks the button variant that matches [style]. */
@Composable
fun Cucumber(
    text: String,
    style: CucumberStyle,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    padding: Dp = Dimens.outerPadding,
) {
    // Each style maps to exactly one variant; adding a CucumberStyle entry needs a new branch here
    // and a variant function that supplies its four token sets.
    when (style) {
        CucumberStyle.Accept ->
            CucumberAcceptDefaultButton(text, onClick, modifier, enabled, padding)
        CucumberStyle.Negative ->
            CucumberNegativeDefaultButton(text, onClick, modifier, enabled, padding)
        CucumberStyle.AcceptInverse ->
            CucumberAcceptInverseButton(text, onClick, modifier, enabled, padding)
        CucumberStyle.NegativeInverse ->
            CucumberNegativeInverseButton(text, onClick, modifier, enabled, padding)
        CucumberStyle.AcceptTransparent ->
            CucumberAcceptTransparentButton(text, onClick, modifier, enabled, padding)
        CucumberStyle.NegativeTransparent ->
            CucumberNegativeTransparentButton(text, onClick, modifier, enabled, padding)
        CucumberStyle.AcceptTransparentInverse ->
            CucumberAcceptTransparentInverseButton(text, onClick, modifier, enabled, padding)
        CucumberStyle.AcceptNeutralConstant ->
            CucumberAcceptNeutralConstant(text, onClick, modifier, enabled, padding)
        CucumberStyle.AcceptNeutralPrimary ->
            CucumberAcceptNeutralPrimary(text, onClick, modifier, enabled, padding)
    }
}

@Composable
fun CucumberAcceptDefaultButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    padding: Dp,
) {
    // Brand container when enabled, ButtonDisabled when disabled; the content and disabled-content
    // tokens are the same as in the negative default variant, so only the enabled container
    // differs between the two.
    CucumberButton(
        text,
        onClick,
        modifier,
        enabled,
        NovaTokens.ButtonBrand,
        NovaTokens.ButtonDisabled,
        NovaTokens.ButtonContentPrimary,
        NovaTokens.TextTertiary,
        padding,
    )
}

@Composable
fun CucumberAcceptInverseButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    padding: Dp,
) {
    // Uses the constant button tokens and their constant disabled counterparts, unlike the default
    // variant.
    CucumberButton(
        text,
        onClick,
        modifier,
        enabled,
        NovaTokens.ButtonConstant,
        NovaTokens.ButtonConstantDisabled,
        NovaTokens.ButtonContentBrandConstant,
        NovaTokens.TextSecondaryConstant,
        padding,
    )
}

@Composable
fun CucumberAcceptNeutralConstant(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    padding: Dp,
) {
    // The same container token is passed for enabled and disabled, so on disable only the content
    // token changes (TextConstant2 to TextSecondaryConstant).
    CucumberButton(
        text,
        onClick,
        modifier,
        enabled,
        NovaTokens.ButtonConstant,
        NovaTokens.ButtonConstant,
        NovaTokens.TextConstant2,
        NovaTokens.TextSecondaryConstant,
        padding,
    )
}

@Composable
fun CucumberAcceptNeutralPrimary(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    padding: Dp,
) {
    // As with the neutral constant variant, enabled and disabled share one container token; only
    // text switches from primary to secondary.
    CucumberButton(
        text,
        onClick,
        modifier,
        enabled,
        NovaTokens.ButtonNeutralPrimary,
        NovaTokens.ButtonNeutralPrimary,
        NovaTokens.TextPrimary,
        NovaTokens.TextSecondary,
        padding,
    )
}

@Composable
fun CucumberAcceptTransparentButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    padding: Dp,
) {
    // Transparent in both states; enabled and disabled are told apart only by content colour
    // (brand versus secondary text).
    CucumberButton(
        text,
        onClick,
        modifier,
        enabled,
        NovaTokens.BackgroundTransparent,
        NovaTokens.BackgroundTransparent,
        NovaTokens.ButtonContentBrand,
        NovaTokens.TextSecondary,
        padding,
    )
}

@Composable
fun CucumberAcceptTransparentInverseButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    padding: Dp,
) {
    // Transparent container in both states, with constant text that becomes TextTranslucent0 when
    // disabled.
    CucumberButton(
        text,
        onClick,
        modifier,
        enabled,
        NovaTokens.BackgroundTransparent,
        NovaTokens.BackgroundTransparent,
        NovaTokens.TextConstant,
        NovaTokens.TextTranslucent0,
        padding,
    )
}

/** Full-width button with a fixed height of 48dp. */
@Composable
fun CucumberButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    containerTokens: NovaTokens,
    disabledContainerTokens: NovaTokens,
    contentTokens: NovaTokens,
    disabledContentTokens: NovaTokens,
    padding: Dp,
) {
    // The caller's modifier comes first, so its effects sit outside this padding. Horizontal
    // padding is always Dimens.outerPadding; only the vertical amount follows the padding
    // argument. For example, padding = 8.dp gives 8dp above and below. requiredHeight forces 48dp
    // even if the parent's constraints are tighter. Every variant shares the tag
    // "button_cucumber", so tests cannot tell variants apart by tag.
    val buttonModifier = modifier
        .padding(horizontal = Dimens.outerPadding, vertical = padding)
        .requiredHeight(48.dp)
        .fillMaxWidth()
        .semantics(mergeDescendants = false) { testTag = "button_cucumber" }
    // Reads the button text style from the current theme composition local, so it follows
    // whichever theme is provided above this call.
    val textStyle = LocalNovaTextAppearance.current.button
    // Content gets horizontal inner padding only; the vertical padding is 0 because the fixed 48dp
    // height already sets the size.
    val contentPadding = PaddingValues(horizontal = Dimens.innerPadding, vertical = 0.dp)
    // Tokens are passed by position in a different order from this function's parameters:
    // container, content, disabled container, then disabled content.
    NovaButton(
        text,
        onClick,
        containerTokens,
        contentTokens,
        disabledContainerTokens,
        disabledContentTokens,
        textStyle,
        buttonModifier,
        contentPadding = contentPadding,
        enabled = enabled,
    )
}

@Composable
fun CucumberNegativeDefaultButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    padding: Dp,
) {
    // Warning container when enabled; disabled state and content tokens match the accept default
    // variant.
    CucumberButton(
        text,
        onClick,
        modifier,
        enabled,
        NovaTokens.ButtonWarning,
        NovaTokens.ButtonDisabled,
        NovaTokens.ButtonContentPrimary,
        NovaTokens.TextTertiary,
        padding,
    )
}

@Composable
fun CucumberNegativeInverseButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    padding: Dp,
) {
    // Constant tokens as in the accept inverse variant, but with warning text instead of
    // brand-constant content.
    CucumberButton(
        text,
        onClick,
        modifier,
        enabled,
        NovaTokens.ButtonConstant,
        NovaTokens.ButtonConstantDisabled,
        NovaTokens.TextWarning,
        NovaTokens.TextSecondaryConstant,
        padding,
    )
}

@Composable
fun CucumberNegativeTransparentButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    padding: Dp,
) {
    // Transparent in both states, with warning text when enabled and secondary text when disabled.
    CucumberButton(
        text,
        onClick,
        modifier,
        enabled,
        NovaTokens.BackgroundTransparent,
        NovaTokens.BackgroundTransparent,
        NovaTokens.TextWarning,
        NovaTokens.TextSecondary,
        padding,
    )
}
