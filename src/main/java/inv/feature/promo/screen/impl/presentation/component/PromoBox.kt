package inv.feature.promo.screen.impl.presentation.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Kotlin form of PromoBoxKt.promoBox: the content stacked in a full-width box at the top start.
 */
@Composable
internal fun PromoBox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}

/** The promo list section, under the name the composer calls. */
@Composable
internal fun PromoListContent(promoList: PromoList, modifier: Modifier = Modifier) = PromoList(promoList, modifier)
