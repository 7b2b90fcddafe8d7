/*
 * Renders one video entry of a composite feed as a card. createBinding resolves the card's child
 * views by id and fails with the missing id's resource name. bind2 then fills the title and
 * duration, loads the cover through Coil with a stub placeholder, and wires a click that opens the
 * video link outside the app. The title-visibility flag also picks the content container's
 * background and width.
 */
package inv.feature.feed.composite.impl.presentation.cell

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import binding.VideoCellBinding

import app.cells.BindableItem

import app.clicks2.ClickListeners

import coil.ImageLoader
import coil.request.ImageRequest

import com.google.android.material.card.MaterialCardView

import app.imageloader.ImageLoaderHolder

import app.ui.media.VideoThumbnailListener

import ru.melrano.investor.R

import app.ui.scroll.bindText

import androidx.viewbinding.ViewBindings.findChildViewById

import feed.vo.VideoVO

import inv.coreui.extensions.openInBrowserSafely

data class VideoCell(
    val data: VideoVO,
) : BindableItem<VideoCellBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.feed_composite_video_cell

    /**
     * Each lookup first stores its id in missingId, and a failed lookup leaves the run block
     * early, so the exception names exactly the first absent view. The play icon is checked but
     * not kept, so it must exist even though the binding never holds it.
     */
    override fun createBinding(view: View): VideoCellBinding {
        // Id of the view looked up last, reported when it is missing
        var missingId = R.id.click_zone
        run {
            val clickZone = findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = R.id.content_container
            val contentContainer = findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.video_cover
            val videoCover = findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.video_play_icon
            findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.video_subtitle
            val videoSubtitle = findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.video_title
            val videoTitle = findChildViewById<TextView>(view, missingId) ?: return@run
            // The root is cast to MaterialCardView, so the layout's root must be that type or
            // binding throws ClassCastException.
            return VideoCellBinding(
                view as MaterialCardView,
                clickZone,
                contentContainer,
                videoCover,
                videoSubtitle,
                videoTitle,
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Loaded once per cell on first bind and reused for later binds. NONE skips locking, so first
     * access must come from a single thread.
     */
    val coverStub by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getDrawable(getContext2(), R.drawable.feed_composite_video_stub)
    }

    override fun bind2(viewBinding: VideoCellBinding, position: Int) {
        viewBinding.videoTitle.bindText(data.title)

        viewBinding.videoSubtitle.bindText(data.duration)

        val subtitleIsVisible = data.titleIsVisible
        // Despite the local's name, this toggles the title view from titleIsVisible, and the same
        // flag picks the container style below.
        viewBinding.videoTitle.isVisible = subtitleIsVisible

        val imageLoader: ImageLoader = ImageLoaderHolder.getImageLoader(viewBinding.videoCover.context)

        // The stub stays in the cover until the request completes.
        val builder = ImageRequest.Builder(viewBinding.videoCover.context)
            .data(data.coverUrl)
            .target(viewBinding.videoCover)
            .placeholder(coverStub)
            .listener(
                VideoThumbnailListener(
                    this,
                    viewBinding.videoCover
                )
            )

        imageLoader.enqueue(builder.build())

        ClickListeners.setThrottledClickListener({
            data.videoUrl.let { urlScheme ->
                invShowExternalLink(urlScheme)
            }
        }, viewBinding.clickZone)

        // Reassigning layoutParams makes the view lay out again with the new width. A shown title
        // gets the first badge at full width, and a hidden title gets the second badge wrapped to
        // its content.
        with (viewBinding.contentContainer) {
            if (subtitleIsVisible) {
                background = ContextCompat.getDrawable(context, R.drawable.feed_composite_container_badge)
                layoutParams = layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            } else {
                background = ContextCompat.getDrawable(context, R.drawable.feed_composite_container_badge2)
                layoutParams = layoutParams.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    /**
     * Opens the video's address outside the app, in the browser or a player that takes it.
     */
    private fun invShowExternalLink(url: String) {
        getContext2().openInBrowserSafely(url)
    }
}
