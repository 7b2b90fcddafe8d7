/*
 * Ties a floating button's visibility to the scroll position of a RecyclerView that uses a
 * LinearLayoutManager. The button is shown while the first completely visible item index is at
 * least 3, and is otherwise hidden, ending up INVISIBLE. The starting visibility is set directly.
 * A FabScrollListener then updates it on each scroll and is removed when the lifecycle owner is
 * destroyed. If the list has not been laid out yet, this setup waits for the next layout change.
 */
package inv.feature.feed.coreui.presentation.util

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.core.view.ViewCompat

fun RecyclerView.attachFab(
    fragment: LifecycleOwner,
    button: FloatingActionButton
) {
  // This cast throws if the list has no LinearLayoutManager.
  val layoutManager = layoutManager as LinearLayoutManager
  val hideListener = HideFabListener()
  val scrollListener = FabScrollListener(layoutManager, button, hideListener)

  // Attach right away if the list is already laid out, otherwise after the next layout pass
  if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
    // Index 3 gives VISIBLE and index 2 gives INVISIBLE. NO_POSITION (-1), returned when no item
    // is fully visible, also gives INVISIBLE.
    button.visibility = if (layoutManager.findFirstCompletelyVisibleItemPosition() >= 3) View.VISIBLE else View.INVISIBLE
    this.addOnScrollListener(scrollListener)
    fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onDestroy(owner: LifecycleOwner) {
        this@attachFab.removeOnScrollListener(scrollListener)
      }
    })
  } else {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
      override fun onLayoutChange(
          view: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
      ) {
        // The listener removes itself first, so the setup below runs only once.
        view.removeOnLayoutChangeListener(this)
        button.visibility = if (layoutManager.findFirstCompletelyVisibleItemPosition() >= 3) View.VISIBLE else View.INVISIBLE
        this@attachFab.addOnScrollListener(scrollListener)
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
          override fun onDestroy(owner: LifecycleOwner) {
            this@attachFab.removeOnScrollListener(scrollListener)
          }
        })
      }
    })
  }
}
