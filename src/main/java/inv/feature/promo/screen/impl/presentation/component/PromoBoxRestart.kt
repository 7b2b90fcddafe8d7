package inv.feature.promo.screen.impl.presentation.component

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import recompose.LifecycleScopes

// Re-invokes the promo box with its captured arguments when its scope restarts.
internal class PromoBoxRestart(
  private val changed: Int,
  private val defaults: Int,
  private val modifier: Modifier,
  private val content: (Composer, Int) -> Unit,
) : (Composer, Int) -> Unit {
  override fun invoke(
    composer: Composer,
    changedFlags: Int
  ) {
    // The lowest bit is always set on the captured flags. The incoming changedFlags argument is
    // not used.
    val b = LifecycleScopes.changedFlags(changed or 1)
    PromoBoxKt.promoBox(b, defaults, composer, modifier, content)
  }
}
