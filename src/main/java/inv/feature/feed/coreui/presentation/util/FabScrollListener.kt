package inv.feature.feed.coreui.presentation.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

internal class FabScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val button: FloatingActionButton,
    private val hideListener: HideFabListener
) : RecyclerView.OnScrollListener() {

  /**
   * This runs on every scroll event. The threshold of 3 must stay equal to the one attachFab uses
   * for the starting state.
   */
  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    if (layoutManager.c1() >= 3) {
      button.m(hideListener, true)
    } else {
      button.h(hideListener, true)
    }
  }
}
