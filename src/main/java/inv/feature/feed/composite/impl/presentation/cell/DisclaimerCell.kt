/*
 * A feed disclaimer block with an optional title, optional content and an optional link. The
 * binding resolves three text views. Each bind fills them, sets their visibility from the two
 * flags and the link text, and wires the link to send a CLICK event.
 */
package inv.feature.feed.composite.impl.presentation.cell

import accessibility.ClassNameAccessibilityDelegate
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import bindings.DisclaimerBinding
import app.cells.BindableItem
import compat.AccessibilityCompat
import app.events.click.ClickEvent
import ru.melrano.investor.R
import app.ui.scroll.bindText
import androidx.viewbinding.ViewBindings
import feed.vo.TextVO
import views.ViewFinder

class DisclaimerCell(
    val title: TextVO,
    val titleVisible: Boolean,
    val content: TextVO,
    val contentVisible: Boolean,
    val linkText: String?,
    val link: TextVO
) : BindableItem<DisclaimerBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.feed_composite_disclaimer_cell

    override fun createBinding(view: View): DisclaimerBinding {
        // Id of the view that is looked up, reported if it is missing
        var id = R.id.disclaimer_content
        // The lookup order is content, then link, then title. With content and link present but
        // title absent, the message names disclaimer_title.
        val contentView = ViewBindings.findChildViewById(view, R.id.disclaimer_content) as TextView?
        if (contentView != null) {
            id = R.id.disclaimer_link
            val linkView = ViewBindings.findChildViewById(view, R.id.disclaimer_link) as TextView?
            if (linkView != null) {
                id = R.id.disclaimer_title
                val titleView = ViewBindings.findChildViewById(view, R.id.disclaimer_title) as TextView?
                if (titleView != null) {
                    val dh = DisclaimerBinding(view as LinearLayout, contentView, linkView, titleView)
                    // Clipping to the outline keeps the link's drawing inside the view's outline.
                    dh.link.clipToOutline = true
                    return dh
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun bind2(binding: DisclaimerBinding, position: Int) {
        binding.title bindText title
        binding.title.isVisible = titleVisible

        binding.content bindText content
        binding.content.isVisible = contentVisible

        // The shown text comes from link, while visibility and the click target come from
        // linkText. A null or empty linkText hides the link.
        binding.link bindText link
        binding.link.isVisible = !linkText.isNullOrEmpty()
        // Announce the link to accessibility services as a button
        val className = Button::class.java.name
        AccessibilityCompat.setAccessibilityDelegate(binding.link, ClassNameAccessibilityDelegate(className))
        // The listener is set again on each bind, replacing the earlier one. A null linkText is
        // sent as an empty string.
        binding.link.setOnClickListener {
            dispatchEvent("CLICK", listOf(ClickEvent.SectionClick(linkText.orEmpty(), null)))
        }
    }
}
