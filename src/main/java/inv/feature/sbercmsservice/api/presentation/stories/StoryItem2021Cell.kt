/*
 * Shows one story preview in a list cell using the story_item_2021 layout: createBinding finds the
 * image, opened-indicator and text views, and bind2 fills them from the PreviewItem. The
 * background drawable and text colour are parsed once per cell from the preview's hex strings. The
 * outline provider is built lazily on first bind. The original root background and text colours
 * are cached as view tags on first bind, so a reused view can get its layout defaults back when
 * this item has no override. onStart emits SHOW, and taps emit CLICK.
 */
package inv.feature.sbercmsservice.api.presentation.stories

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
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
import databinding.StoryItem2021Binding
import ixlavik.RoundedOutlineProvider
import preview2.PreviewItem
import ru.melrano.investor.R
import app.scroll3.ScrollCallback
import androidx.viewbinding.ViewBindings
import views.ViewFinder

data class StoryItem2021Cell(
    val item: PreviewItem,
    val index: Int,
) : BindableItem<StoryItem2021Binding>(0), ScrollCallback {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must happen on a single thread.
     */
    private val outlineProvider: Lazy<RoundedOutlineProvider> = lazy(LazyThreadSafetyMode.NONE)
    { RoundedOutlineProvider() }

    override fun getLayoutRes(): Int =
        R.layout.story_item_2021

    /**
     * Null when parseHexColor gives null, and then bind clears any image background left by a
     * previous item.
     */
    private val background: ColorDrawable? = CommonUtils2.parseHexColor(item.preview?.backgroundColor)
        ?.let { (ColorDrawable(it)) }

    /**
     * When null, bind restores the TextView's original colour from the layout.
     */
    private val textColor: Int? = CommonUtils2.parseHexColor(item.preview?.textStyle?.textColor)

    // Looks up each required child view and reports the first missing one by its resource name.
    override fun createBinding(view: View): StoryItem2021Binding {
        // id is advanced before each lookup, so after a failed lookup it still holds that view's
        // id for the error message.
        var id = R.id.iv_image
        val image = ViewBindings.findChildViewById(view, R.id.iv_image) as ImageView?
        if (image != null) {
            id = R.id.storyIsOpenedIndicator
            val indicator = ViewBindings.findChildViewById<View>(view, R.id.storyIsOpenedIndicator)
            if (indicator != null) {
                id = R.id.tv_text
                val text = ViewBindings.findChildViewById(view, R.id.tv_text) as TextView?
                if (text != null) {
                    return StoryItem2021Binding(view as FrameLayout, image, indicator, text)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        // SHOW carries only the item, whereas CLICK also carries the index.
        dispatchEvent("SHOW", listOf(item))
    }

    override fun onStop() {}

    override fun bind2(binding: StoryItem2021Binding, position: Int) {
        val root = binding.root
        val image = binding.image
        val indicator = binding.indicator
        val text = binding.text

        // isOpened drives only the indicator here, while isRead separately drives the root
        // background below.
        indicator.isVisible = !item.isOpened
        // Read items lose the root background; unread items get the layout's original one back.
        val rootBackground = root.getTag(R.id.iv_image) as Drawable?
            ?: root.background.also { root.setTag(R.id.iv_image, it) }
        // Example: an unread item bound to a view that last showed a read item gets the tagged
        // drawable back rather than staying null.
        root.background = if (item.isRead) null else rootBackground

        // The image is clipped to the shared provider's outline. clipToOutline is needed for that
        // outline to cut the drawn content.
        image.outlineProvider = outlineProvider.value
        image.clipToOutline = true
        image.background = background

        val preview = item.preview
        image.load(preview?.imageUrl)
        text.text = preview?.text
        // The tag is set only once per view, so it keeps the layout's colours even after
        // setTextColor has overridden them for earlier items.
        if (text.getTag(R.id.tv_text) == null) text.setTag(R.id.tv_text, text.textColors)
        // A ColorStateList restores every state colour, not just the default one.
        if (textColor != null) text.setTextColor(textColor.toInt())
        else text.setTextColor(text.getTag(R.id.tv_text) as ColorStateList)

        // Taps anywhere on the root send a CLICK event with this story and its index.
        ClickListeners.setThrottledClickListener({ dispatchEvent("CLICK", listOf(item, index)) }, root)
    }
}
