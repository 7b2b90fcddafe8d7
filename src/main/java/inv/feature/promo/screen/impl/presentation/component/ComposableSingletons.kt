package inv.feature.promo.screen.impl.presentation.component

import androidx.compose.runtime.Composable
import toolbar.CollapsingToolbarScope

// Empty composable contents shared by the collapsing toolbar layout, the header and the list.
internal class ComposableSingletons {
  /**
   * Each lambda emits nothing. One instance per slot is shared by every use.
   */
  companion object {
    /**
     * The CollapsingToolbarScope receiver lets it fill the toolbar layout's content slot.
     */
    val promoCollapsingToolbarLayoutContent: @Composable CollapsingToolbarScope.() -> Unit = {}

    val promoHeaderContent: @Composable () -> Unit = {}

    val promoListContent: @Composable () -> Unit = {}
  }
}
