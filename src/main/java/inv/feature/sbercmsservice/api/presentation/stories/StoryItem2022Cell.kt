/*
 * Shows one story preview in the story_item_2022 layout. createBinding requires a click zone,
 * image, seen-indicator and text view, and bind2 fills them from the PreviewItem. The background
 * and text colours are parsed once per cell from hex strings. The text view's original colours are
 * cached in a tag on first bind so they can be restored. Opened stories are dimmed and lose the
 * indicator. Taps are taken only by the click zone, which is clipped to the same outline as the
 * image.
 */
package inv.feature.sbercmsservice.api.presentation.stories

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.clicks2.ClickListeners
import coil.load
import unnamed.CommonUtils2
import databinding.StoryItem2022Binding
import ixlavik.RoundedOutlineProvider
import preview2.PreviewItem
import ru.melrano.investor.R
import app.scroll3.ScrollCallback
import androidx.viewbinding.ViewBindings
import views.ViewFinder

data class StoryItem2022Cell(
    val item: PreviewItem,
    val index: Int,
) : BindableItem<StoryItem2022Binding>(0), ScrollCallback {

    private val outlineProvider: Lazy<RoundedOutlineProvider> =
        lazy(LazyThreadSafetyMode.NONE) { RoundedOutlineProvider() }

    override fun getLayoutRes(): Int =
        R.layout.story_item_2022

    /**
     * When null, the image background is cleared, so a reused view doesn't keep an earlier item's
     * colour.
     */
    private val background: ColorDrawable? = CommonUtils2.parseHexColor(item.preview?.backgroundColor)
        ?.let { (ColorDrawable(it)) }

    private val textColor: Int? = CommonUtils2.parseHexColor(item.preview?.textStyle?.textColor)


    // Looks up each required child view and reports the first missing one by its resource name.
    override fun createBinding(view: View): StoryItem2022Binding {
        // id always names the view being looked up, so the exception reports the first one not
        // found.
        var id = R.id.click_zone
        val clickZone = ViewBindings.findChildViewById(view, R.id.click_zone) as FrameLayout?
        if (clickZone != null) {
            id = R.id.iv_image
            val image = ViewBindings.findChildViewById(view, R.id.iv_image) as ImageView?
            if (image != null) {
                id = R.id.storyIsSeenIndicator
                val indicator = ViewBindings.findChildViewById<View>(view, R.id.storyIsSeenIndicator)
                if (indicator != null) {
                    id = R.id.tv_text
                    val text = ViewBindings.findChildViewById(view, R.id.tv_text) as TextView?
                    if (text != null) {
                        return StoryItem2022Binding(view as FrameLayout, clickZone, image, indicator, text)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        dispatchEvent("SHOW", listOf(item))
    }

    override fun onStop() {}

    override fun bind2(binding: StoryItem2022Binding, position: Int) {
        val clickZone = binding.clickZone
        val image = binding.image
        val indicator = binding.indicator
        val text = binding.text


        // The indicator shows only while a story is both unopened and unread, and either flag
        // hides it.
        indicator.isVisible = !item.isOpened && !item.isRead
        val preview = item.preview
        text.text = preview?.text
        // The default colours are cached once per view so items without textColor can restore them
        // after another item changed them.
        if (text.getTag(R.id.tv_text) == null) text.setTag(R.id.tv_text, text.textColors)
        if (textColor != null) text.setTextColor(textColor.toInt())
        else text.setTextColor(text.getTag(R.id.tv_text) as ColorStateList)
        image.outlineProvider = outlineProvider.value
        image.clipToOutline = true
        image.background = background
        // The placeholder shows while the image loads.
        image.load(preview?.imageUrl) { placeholder(R.drawable.bg_story_placeholder) }
        // Example: an opened story draws at 70% opacity and an unopened one at full opacity, so
        // each bind resets the alpha.
        image.alpha = if (item.isOpened) 0.7f else 1.0f
        // The click zone is clipped with the same provider instance as the image, so both share
        // one outline.
        clickZone.outlineProvider = outlineProvider.value
        clickZone.clipToOutline = true
        // The listener sits on clickZone, not the root, so only taps inside the zone send CLICK
        // with the item and index.
        ClickListeners.setThrottledClickListener({ dispatchEvent("CLICK", listOf(item, index)) }, clickZone)
    }
}
