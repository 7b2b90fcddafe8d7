/*
 * Provides the text wrappers used by promo components. Each one fills the width, wraps its height
 * and insets the text 16dp from the sides. The caller's modifier comes first in the chain, so any
 * size or padding it adds sits outside the built-in padding. Section titles add 12dp above and
 * below, and disclaimers add 16dp on every side. Title and subtitle use themed styles and colors,
 * are centered and are limited to two lines.
 */
package inv.feature.promo.screen.impl.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.pellalor.nova.composecore.text.NovaDisclaimerText
import ru.pellalor.nova.composecore.text.NovaSectionTitleText
import ru.pellalor.nova.composecore.text.NovaText
import ru.pellalor.nova.composecore.theming.LocalNovaTextAppearance
import ru.pellalor.nova.composecore.theming.NovaTokens
import inv.feature.sbercmsservice.impl.presentation.rendering.utils.toColor

@Composable
internal fun PromoText(
    text: String,
    modifier: Modifier = Modifier,
) {
    NovaText(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp),
    )
}

@Composable
internal fun PromoSectionTitleText(
    text: String,
    modifier: Modifier = Modifier,
) {
    NovaSectionTitleText(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 12.dp),
    )
}

@Composable
internal fun PromoTitleText(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Uses the material Text with the theme's heading style and primary text color instead of a
    // design-system text composable, so text longer than two lines is cut off.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, end = 16.dp),
        style = LocalNovaTextAppearance.current.heading5Regular,
        color = NovaTokens.TextPrimary.toColor(),
        textAlign = TextAlign.Center,
        maxLines = 2
    )
}

@Composable
internal fun PromoSubtitleText(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The 8dp top padding adds to any spacer placed before it. Under a title in the subheader this
    // makes a 16dp gap.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, end = 16.dp, top = 8.dp),
        style = LocalNovaTextAppearance.current.bodyTextRegular,
        color = NovaTokens.TextSecondary.toColor(),
        textAlign = TextAlign.Center,
        maxLines = 2
    )
}

@Composable
internal fun PromoDisclaimerText(
    text: String,
    modifier: Modifier = Modifier,
) {
    NovaDisclaimerText(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(all = 16.dp)
    )
}
