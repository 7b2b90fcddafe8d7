/*
 * Renders an AssetCard as a design-system product card. A converter built from the current
 * context, the optional action callback, the badge toggle and the id callback turns the card into
 * the data that DesignProductCard draws.
 */
package inv.feature.promo.screen.impl.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import inv.design.compose.components.card.DesignProductCard
import inv.feature.promo.screen.impl.domain.model.AssetCard
import inv.feature.promo.screen.impl.presentation.converter.AssetCardConverter
import app.component.ClickAction
import app.promo.toggle.FeatureToggle2 as FeatureToggle

@Composable
internal fun PromoAssetCard(
    card: AssetCard,
    modifier: Modifier = Modifier,
    onActionClick: ((ClickAction) -> Unit)? = null,
    badgeFeatureToggle: FeatureToggle,
    onIdClick: (String) -> Unit
) {
    val context = LocalContext.current

    // Rebuilt and rerun on every recomposition; the callbacks go into the converter, so clicks are
    // wired there.
    val receiver = AssetCardConverter(
        context, onActionClick, badgeFeatureToggle, onIdClick
    ).convert(card)

    // The 16.dp horizontal padding is added on top of whatever modifier the caller passes.
    DesignProductCard(
        receiver,
        modifier.padding(horizontal = 16.dp)
    )
}
