/*
 * Shows a product card by hosting the view-based DesignProductCardView inside a Compose Surface
 * with 12dp rounded corners and Nova-token colors. Whether data.onClickAction is null sets the
 * card's look: without it the card is flat with an outline border, and with it the border is
 * transparent and the card is raised.
 */
package inv.design.compose.components.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import inv.design.components.card.DesignCardViewData
import inv.design.components.card.DesignProductCardView

import app.currency3.UiFeatureHelpers

import ru.pellalor.nova.composecore.theming.NovaTokens

@Composable
fun DesignProductCard(
    data: DesignCardViewData,
    modifier: Modifier = Modifier
) {
    // A null onClickAction gives a CardOutline border and 0dp elevation; a non-null one gives a
    // transparent border and a 4dp shadow.
    Surface(
        modifier = modifier,
        color = UiFeatureHelpers.getNovaColor(token = NovaTokens.CardPrimary),
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(
            width = 1.dp,
            color = UiFeatureHelpers.getNovaColor(token = if (data.onClickAction == null) NovaTokens.CardOutline else NovaTokens.BackgroundTransparent)
        ),
        elevation = if (data.onClickAction == null) 0.dp else 4.dp,
    ) {
        // factory builds the view once, and update pushes the current data into it with setData on
        // each recomposition.
        AndroidView(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            factory = { context -> DesignProductCardView(context) },
            update = { view -> view.setData(data) }
        )
    }
}
