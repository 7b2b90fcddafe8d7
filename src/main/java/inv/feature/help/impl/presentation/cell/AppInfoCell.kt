/*
 * Shows the app version row: a title, an update subtitle and an optional copy icon, each
 * forwarding taps to its own callback. The update result decides whether the subtitle appears and
 * whether the title and icon use a warning or a brand colour. createBinding checks the icon, then
 * the subtitle, then the title, and names the first missing one.
 */
package inv.feature.help.impl.presentation.cell

import app.accessibility3.ContentDescriptionDelegate
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import binding.AppInfoHolder
import app.cells.BindableItem
import androidx.viewbinding.ViewBindings
import inv.feature.inappupdate.api.domain.model.InAppUpdate
import ru.melrano.investor.R
import ui.common.ThemeAttrs.resolveColor
import androidx.core.view.ViewCompat

class AppInfoCell(
    private val appVersion: String,
    private val inAppUpdateResult: InAppUpdate.Result?,
    private val titleClickAction: (() -> Unit),
    @JvmField val subTitleClickAction: (() -> Unit),
    @JvmField val copyClickAction: (() -> Unit),
    private val showCopyIcon: Boolean = true,
) : BindableItem<AppInfoHolder>(0) {
    override fun getLayoutRes(): Int = R.layout.help_app_info_cell
    val hasStableIds = true

    override fun createBinding(view: View): AppInfoHolder {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than the missing-view message.
        val layout = view as ConstraintLayout
        // missingId is reassigned before each lookup so the thrown message names the view that was
        // not found.
        var missingId = R.id.icon
        val icon = ViewBindings.findChildViewById(view, R.id.icon) as ImageView?
        if (icon != null) {
            missingId = R.id.subTitle
            val subTitle = ViewBindings.findChildViewById(view, R.id.subTitle) as TextView?
            if (subTitle != null) {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                if (title != null) {
                    return AppInfoHolder(layout, icon, subTitle, title)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind2(holder: AppInfoHolder, position: Int) {
        with(holder) {
            // showCopyIcon also picks the title text: with the icon, appVersion is formatted into
            // the string; without it, a fixed text without the version is used.
            icon.isVisible = showCopyIcon
            title.text = if (showCopyIcon) {
                getContext2().getString(R.string.help_app_version, appVersion)
            } else {
                getContext2().getString(R.string.help_app_version_text)
            }
            subTitle.text = getContext2().getString(R.string.help_inapp_update_text)

            // Hidden only for UP_TO_DATE; a null result, meaning no update information, still
            // shows the subtitle.
            subTitle.isVisible = inAppUpdateResult != InAppUpdate.Result.UP_TO_DATE

            // Only APP_BLOCKED gets the warning colour, and the same colour both tints the icon
            // and colours the title.
            val color = if (inAppUpdateResult == InAppUpdate.Result.APP_BLOCKED) {
                resolveColor(R.attr.ds_textWarning, getContext2())
            } else {
                resolveColor(R.attr.ds_textBrand1, getContext2())
            }

            title.setTextColor(color)
            icon.setColorFilter(color)

            // Listeners are set on every bind, replacing the ones left from an earlier item on a
            // reused view.
            title.setOnClickListener { titleClickAction.invoke() }

            subTitle.setOnClickListener { subTitleClickAction.invoke() }

            icon.setOnClickListener { copyClickAction.invoke() }

            // Gives the title and subtitle, the two text views that take taps, a delegate built
            // with Button's class name; the icon gets none.
            ViewCompat.setAccessibilityDelegate(title, ContentDescriptionDelegate(Button::class.java.name))
            ViewCompat.setAccessibilityDelegate(subTitle, ContentDescriptionDelegate(Button::class.java.name))
        }
    }
}
