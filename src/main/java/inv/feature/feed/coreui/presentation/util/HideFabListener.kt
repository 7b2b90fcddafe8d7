package inv.feature.feed.coreui.presentation.util

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The button is left INVISIBLE, not GONE, so its layout space stays reserved.
 */
internal class HideFabListener : FloatingActionButton.OnVisibilityChangedListener() {

  override fun a(button: FloatingActionButton?) {
    button?.setVisibility(View.INVISIBLE)
  }
}
