/*
 * Wraps Material3 Text in six composables, each pairing a typography slot from LocalTextAppearance
 * with a NovaTokens colour converted by toNovaColor. Every one takes the same parameters and
 * passes them straight through. Overflow is always an ellipsis. maxLines defaults to
 * Int.MAX_VALUE, so text wraps freely until the caller caps it. Replacing the text appearance
 * provider restyles all six at once.
 */
package ru.pellalor.nova.composecore.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import ru.pellalor.nova.composecore.theming.LocalTextAppearance
import ru.pellalor.nova.composecore.theming.NovaTokens

import theme.toNovaColor

/**
 * Uses the title1 style with the primary colour. With maxLines = 1, a long title is cut with an
 * ellipsis instead of wrapping to a second line.
 */
@Composable
fun Title1Primary(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
) {
    // The style is read from the composition local on each composition, so a provider above the
    // call site decides the actual typography.
    Text(
        text = text,
        style = LocalTextAppearance.current.title1,
        color = NovaTokens.TextPrimary.toNovaColor(),
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        textAlign = textAlign,
        modifier = modifier,
    )
}

/**
 * Uses the body2 style with the primary colour token.
 */
@Composable
fun Body2Primary(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
) {
    Text(
        text = text,
        style = LocalTextAppearance.current.body2,
        color = NovaTokens.TextPrimary.toNovaColor(),
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        textAlign = textAlign,
        modifier = modifier,
    )
}

/**
 * Uses the caption style with the constant colour token rather than a primary or secondary one.
 */
@Composable
fun CaptionConstant(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
) {
    Text(
        text = text,
        style = LocalTextAppearance.current.caption,
        color = NovaTokens.TextConstant.toNovaColor(),
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        textAlign = textAlign,
        modifier = modifier,
    )
}

/**
 * Uses the footnote1 style with the secondary colour token.
 */
@Composable
fun Footnote1Secondary(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
) {
    // A null textAlign leaves alignment to the style and layout direction.
    Text(
        text = text,
        style = LocalTextAppearance.current.footnote1,
        color = NovaTokens.TextSecondary.toNovaColor(),
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        textAlign = textAlign,
        modifier = modifier,
    )
}

/**
 * Uses the same body2 style as Body2Primary and differs only in its secondary colour token.
 */
@Composable
fun Body2Secondary(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
) {
    Text(
        text = text,
        style = LocalTextAppearance.current.body2,
        color = NovaTokens.TextSecondary.toNovaColor(),
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        textAlign = textAlign,
        modifier = modifier,
    )
}

/**
 * Uses the same caption style as CaptionConstant but with the secondary colour token.
 */
@Composable
fun CaptionSecondary(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
) {
    Text(
        text = text,
        style = LocalTextAppearance.current.caption,
        color = NovaTokens.TextSecondary.toNovaColor(),
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        textAlign = textAlign,
        modifier = modifier,
    )
}
