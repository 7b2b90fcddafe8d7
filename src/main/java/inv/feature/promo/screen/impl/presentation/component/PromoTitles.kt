package inv.feature.promo.screen.impl.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** PromoTitleText under the name the composer calls, beside the model class of that name. */
@Composable
internal fun PromoTitle(text: String, modifier: Modifier = Modifier) = PromoTitleText(text, modifier)

/** PromoSubtitleText under the name the composer calls. */
@Composable
internal fun PromoSubtitle(text: String, modifier: Modifier = Modifier) = PromoSubtitleText(text, modifier)
