/*
 * Keeps pull-to-refresh enabled only while the app bar is fully expanded (offset 0) and
 * refreshEnabled is true. Each update combines both values.
 */
package inv.feature.feed.coreui.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout

class FeedSwipeRefreshLayout(context: Context, attrs: AttributeSet) :
    SwipeRefreshLayout(context, attrs), AppBarLayout.OnOffsetChangedListener {

  private var appBarExpanded: Boolean = true
  var refreshEnabled: Boolean = true
    set(value) {
      field = value
      isEnabled = appBarExpanded && value
    }

  override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
    val expanded = verticalOffset == 0
    // Store the state before the refreshing check, so a later refreshEnabled write still uses it.
    appBarExpanded = expanded
    // While a refresh is running, the enabled state is left unchanged; the stored flag is applied
    // on the next offset or refreshEnabled change.
    if (isRefreshing) return
    isEnabled = expanded && refreshEnabled
  }
}
