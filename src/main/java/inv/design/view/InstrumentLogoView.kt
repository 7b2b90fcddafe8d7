/*
 * Shows an instrument's round logo with a difficulty badge in a FrameLayout. Construction inflates
 * the layout and binds the badge and icon children. It then applies optional icon size, badge size
 * and badge margin overrides from the InstrumentLogoView XML attributes. On attach, the parent is
 * made to stop clipping, so the badge can extend past this view. loadImage fills the icon
 * asynchronously through the shared image loader, showing a letter avatar while loading and on
 * failure.
 */
package inv.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import ui.avatar2.LetterAvatarDrawable
import app.binding.views.DescTitleBinding
import app.imageloader.ImageLoaderHolder
import coil.request.ImageRequest
import ru.melrano.investor.R
import coil.transform.CircleCropTransformation
import androidx.viewbinding.ViewBindings
import androidx.activity.t_2

class InstrumentLogoView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0) {

    val binding: DescTitleBinding

    val icon: ImageView
    val difficultyBadge: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.dsgn_instrument_logo, this)

        val badgeView = ViewBindings.findChildViewById(this, R.id.iv_difficulty_badge) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.iv_difficulty_badge)
            )
        val iconView = ViewBindings.findChildViewById(this, R.id.iv_icon) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.iv_icon)
            )
        binding = DescTitleBinding(this, badgeView, iconView, 0)
        icon = iconView
        difficultyBadge = badgeView

        // Indexes 0 to 3 are positions in the InstrumentLogoView styleable. -1 marks an attribute that is not set, so the
        // inflated layout's value is kept.
        val a = context.obtainStyledAttributes(attrs, R.styleable.InstrumentLogoView, 0, 0)
        // Replaces the icon's params with new square FrameLayout params, so any margins or gravity
        // the layout gave the icon are dropped.
        a.getDimensionPixelSize(3, -1)
            .takeIf { it != -1 }
            ?.let { size ->
                icon.layoutParams = LayoutParams(size, size)
            }
        // Edits the badge's existing params, so its gravity and margins survive; the cast requires
        // the badge to be a direct FrameLayout child.
        a.getDimensionPixelSize(2, -1)
            .takeIf { it != -1 }
            ?.let { size ->
                difficultyBadge.layoutParams = (difficultyBadge.layoutParams as LayoutParams)
                    .apply {
                        width = size
                        height = size
                    }
            }
        // Each margin falls back from the attribute to the margin already in the layout, then to
        // 0, so with no attribute set the layout's own value is kept.
        val topMargin = a.getDimensionPixelSize(1, -1)
            .takeIf { it != -1 }
            ?: (difficultyBadge.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
            ?: 0
        val endMargin = a.getDimensionPixelSize(0, -1)
            .takeIf { it != -1 }
            ?: (difficultyBadge.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.let { marginLayoutParams ->
                    marginLayoutParams.marginEnd
                }
            ?: 0
        // Both margins are written back even when neither attribute is set, which then simply
        // reapplies the values read above.
        difficultyBadge.layoutParams = (difficultyBadge.layoutParams as LayoutParams)
            .apply {
                this.topMargin = topMargin
                marginEnd = endMargin
            }
        // The TypedArray is recycled only after its last read.
        a.recycle()
    }


    /**
     * Runs on every attach, so it also applies after a move to a new parent, and it changes
     * clipping for all of that parent's children.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Let this view draw outside its own bounds
        (parent as? ViewGroup)?.apply {
            clipChildren = false
            clipToPadding = false
        }
    }

    fun setDifficultyBadgeVisible(value: Boolean) {
        binding.titleView.isVisible = value
    }

    /**
     * Each call enqueues a new request targeting the icon. One letter drawable serves as both
     * placeholder and error image. The circle crop applies to the loaded image.
     */
    fun loadImage(url: String, letter: String) {
        val imageLoader = ImageLoaderHolder.getImageLoader(icon.context)
        val requestBuilder = ImageRequest.Builder(icon.context)
        requestBuilder.data(url)
        requestBuilder.target(icon)
        requestBuilder.transformations(CircleCropTransformation())
        val drawable = LetterAvatarDrawable(context, letter)
        requestBuilder.placeholder(drawable)
        requestBuilder.error(drawable)

        imageLoader.enqueue(requestBuilder.build())
    }
}
