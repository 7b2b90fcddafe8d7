/*
 * Adapts the collapsing header to the load result. The AppBar drag callback is rebuilt from the
 * success flag, and the footer container and divider are shown only on success and removed with
 * GONE otherwise.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates

import android.view.View
import app.buyback.AppBarDragBehavior
import com.google.android.material.appbar.AppBarLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.result2.LoadResult
import kotlin.Unit

class ToolBarDelegateSubscribeUI2(private val delegate: ToolBarDelegate) : (LoadResult<*>) -> Unit
{
    override fun invoke(result: LoadResult<*>)
    {
        val isSuccess = result.isSuccess

        with(delegate.binding)
        {
            // Поведение перетаскивания AppBar зависит от результата загрузки
            val params = appBar.layoutParams as CoordinatorLayout.LayoutParams
            // Reuses the AppBarLayout.Behavior already in the layout params if there is one and
            // creates a new one otherwise. Assigning it back to params attaches a newly created
            // behavior. Each result installs a new AppBarDragBehavior that replaces the previous
            // drag callback.
            val behavior = params.behavior as? AppBarLayout.Behavior ?: AppBarLayout.Behavior()
            behavior.setDragCallback(AppBarDragBehavior(isSuccess))
            params.behavior = behavior

            footerContainer.visibility = if (isSuccess) View.VISIBLE else View.GONE
            divider.visibility = if (isSuccess) View.VISIBLE else View.GONE
        }
    }
}
