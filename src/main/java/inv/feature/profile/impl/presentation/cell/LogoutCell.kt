/*
 * Builds the profile screen's logout row. createBinding finds the divider, the text field and the
 * container inside the inflated layout and wraps them in a binding. bind2 then fills the text
 * field with a warning-tinted u-turn icon and the logout title, and sets up accessibility on the
 * container. The text field's own divider is hidden, and the separate divider view is shown
 * instead.
 */
package inv.feature.profile.impl.presentation.cell

import androidx.core.view.ViewCompat
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.cells.BindableItem
import databinding.LogoutCellBinding
import profile.accessibility.ButtonAccessibilityDelegate
import androidx.appcompat.content.res.AppCompatResources
import ru.pellalor.nova.components.readonly.DesignSimpleTextField
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class LogoutCell : BindableItem<LogoutCellBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.profile_logout_cell

    /**
     * Fixed to true and never reassigned, so bind2 shows the separate divider view on every bind.
     */
    private val dividerVisible: Boolean = true
    override fun isClickable(): Boolean = true

    override fun createBinding(view: View): LogoutCellBinding {
        // id always holds the child being looked up next, so when a lookup returns null the
        // exception names the first missing view; for example, a found divider with no logout_cell
        // gives a message with the logout_cell resource name.
        var id = R.id.divider
        val divider = ViewBindings.findChildViewById(view, R.id.divider) as ImageView?
        if (divider != null) {
            id = R.id.logout_cell
            val logoutCell = ViewBindings.findChildViewById(view, R.id.logout_cell) as DesignSimpleTextField?
            if (logoutCell != null) {
                id = R.id.logout_cell_container
                val container = ViewBindings.findChildViewById(view, R.id.logout_cell_container) as FrameLayout?
                if (container != null) {
                    // Reached only when all three children exist; a root that is not a
                    // LinearLayout fails the cast.
                    return LogoutCellBinding(view as LinearLayout, divider, logoutCell, container)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // Контейнер ячейки, на который назначается делегат доступности
    override fun getClickableView(binding: LogoutCellBinding): View = binding.logoutCellContainer

    override fun bind2(binding: LogoutCellBinding, position: Int) {
        with(binding.logoutCell) {
            setIcon(AppCompatResources.getDrawable(context, R.drawable.ds_ic_36_arrow_uturn_left))
            setIconTintImageColor(R.attr.ds_iconWarning)
            setTitleText(R.string.profile_logout)
            // The field's built-in divider stays hidden; the row's separator is the divider view
            // set below.
            setDividerVisibility(View.GONE)
        }

        binding.divider.visibility = if (dividerVisible) View.VISIBLE else View.GONE

        // Set on the same container that getClickableView returns, so the accessibility delegate
        // sits on the clickable part.
        ViewCompat.setAccessibilityDelegate(binding.logoutCellContainer, ButtonAccessibilityDelegate())
    }

}
