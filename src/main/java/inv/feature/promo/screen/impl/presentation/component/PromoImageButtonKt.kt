/*
 * Shows a promo action as a full-width list cell with a rounded icon loaded from
 * imageButtonCell.imageUrl and a title made of the cell's text in the default text colour. The
 * image request asks for a bitmap that is size pixels on a side, obtained by passing 36 to dpToPx.
 * Scale.FILL makes the image cover that square, and Precision.EXACT has it decoded at exactly that
 * size rather than larger. No divider is drawn under the cell.
 */
package inv.feature.promo.screen.impl.presentation.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale
import model.ImageButtonCell
import model.PromoAction
import ru.pellalor.nova.composecore.cell.base.CellBase
import ru.pellalor.nova.composecore.utils.segment.Image
import ru.pellalor.nova.composecore.utils.segment.SegmentTextColorToken
import ru.pellalor.nova.composecore.utils.segment.Text
import ui.common.dpToPx

@Composable
fun PromoImageButton(
    imageButtonCell: ImageButtonCell,
    onClick: (PromoAction) -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: () -> Unit
) {
    val size = dpToPx(
        dpValue = 36,
        context = LocalContext.current,
    )
    val imagePainter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageButtonCell.imageUrl)
            .size(size)
            .scale(Scale.FILL)
            .precision(Precision.EXACT)
            .build(),
    )

    // A tap passes the cell's own PromoAction to onClick, so the caller acts on the action rather
    // than on the cell itself.
    CellBase(
        title = Text.Colored(
            Text.TextString(imageButtonCell.text, null),
            SegmentTextColorToken.DEFAULT
        ),
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        icon = Image.ImagePainter(
            painter = imagePainter
        ),
        roundedIcon = true,
        showDivider = false,
        onClick = {
            onClick.invoke(
                imageButtonCell.action
            )
            onLongClick.invoke()
        },
    )
}
