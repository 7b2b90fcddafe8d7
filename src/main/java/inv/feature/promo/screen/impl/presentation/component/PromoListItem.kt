/*
 * Renders the promo screen's list rows with Compose. PromoListItem dispatches each PromoList.Item
 * subtype to its own composable and passes the caller's modifier and divider flag through
 * unchanged. Basic items stack a title, an optional subtitle and a bottom separator. Table items
 * become a two-part property cell. Proof items load a remote image into a titled cell.
 */
package inv.feature.promo.screen.impl.presentation.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale

import dimens.dpToPx

import inv.feature.promo.screen.impl.domain.model.PromoList

import ru.pellalor.nova.composecore.cell.base.CellBase
import ru.pellalor.nova.composecore.cell.property.CellProperty
import ru.pellalor.nova.composecore.text.SubtitleText
import ru.pellalor.nova.composecore.text.TitleText
import ru.pellalor.nova.composecore.theming.NovaTokens
import ru.pellalor.nova.composecore.utils.segment.Image
import ru.pellalor.nova.composecore.utils.segment.SegmentTextColorToken
import ru.pellalor.nova.composecore.utils.segment.Text

import theme.tokenColor

@Composable
fun PromoBasicListItem(
    item: PromoList.Item.BasicItem,
    modifier: Modifier = Modifier,
    divider: Boolean = false,
) {
    // The caller's modifier is extended with 16 dp side padding and 8 dp top padding but no bottom
    // padding, because the 8 dp below the text comes from the divider's top padding or the spacer.
    val padding: Modifier = modifier
        .padding(start = 16.dp, top = 8.dp, end = 16.dp)
        .fillMaxWidth()
        .wrapContentHeight()

    Column(padding) {
        TitleText(
            item.title,
            Modifier.fillMaxWidth().wrapContentHeight(),
        )

        // A null subtitle draws nothing, and its 6 dp top gap is skipped with it.
        if (item.subtitle != null) SubtitleText(
            item.subtitle,
            Modifier.padding(top = 6.dp).fillMaxWidth().wrapContentHeight(),
        )
        // Without a divider, a spacer of the same height keeps the items apart
        if (divider) Divider(
            Modifier.padding(top = 8.dp).fillMaxWidth(),
            color = tokenColor(NovaTokens.DividerThin)
        )
        else Spacer(Modifier.height(8.dp).fillMaxWidth())
    }
}
/**
 * The title uses the secondary text color and the value the default color, so the two halves of
 * the row differ in emphasis.
 */
@Composable
fun PromoBilateralListItem(
    item: PromoList.Item.TableItem,
    modifier: Modifier = Modifier,
    divider: Boolean = false,
) = CellProperty(
    Text.Colored(Text.TextString(item.title, null), SegmentTextColorToken.SECONDARY),
    Text.Colored(Text.TextString(item.value, null), SegmentTextColorToken.DEFAULT),
    modifier,
    showDivider = divider
)
@Composable
fun PromoProofListItem(
    item: PromoList.Item.ProofItem,
    modifier: Modifier = Modifier,
    divider: Boolean = false,
) {
    // Coil's size takes pixels, so 36 dp is converted with the current context and used for both
    // width and height, giving a square target.
    val imageSize = dpToPx(36, LocalContext.current)
    val context = LocalContext.current
    // Scale.FILL with Precision.EXACT makes the loaded bitmap match that square exactly rather
    // than an approximate size.
    val imageRequest = ImageRequest.Builder(context)
        .data(item.imageUrl)
        .size(imageSize, imageSize)
        .scale(Scale.FILL)
        .precision(Precision.EXACT)
        .build()

    CellBase(
        title = Text.Colored(Text.TextString(item.title, null), SegmentTextColorToken.SECONDARY),
        modifier = modifier,
        image = Image.ImagePainter(rememberAsyncImagePainter(imageRequest)),
        imageTintEnabled = true,
        imageTint = tokenColor(NovaTokens.IconPrimary),
        divider = divider,
    )
}

/**
 * Any Item subtype other than these three falls to else and draws nothing.
 */
@Composable
internal fun PromoListItem(
    item: PromoList.Item,
    modifier: Modifier = Modifier,
    divider: Boolean = false,
) = when (item) {
    is PromoList.Item.BasicItem -> PromoBasicListItem(item, modifier, divider)
    is PromoList.Item.ProofItem -> PromoProofListItem(item, modifier, divider)
    is PromoList.Item.TableItem -> PromoBilateralListItem(item, modifier, divider)
    else -> Unit
}
