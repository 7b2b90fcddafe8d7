/*
 * Binds a story preview card: the image is loaded with Coil, the title is filled in, and the card
 * is dimmed once the story counts as seen. Whether "read" counts as seen depends on a PromoFlags
 * check. Taps go through a throttled listener on the card. As a ScrollCallback, the cell runs
 * onStoryLongClick when onStart is called and ignores onStop.
 */
package inv.feature.help.impl.presentation.cell

import app.accessibility3.ContentDescriptionDelegate
import android.view.View
import android.widget.Button
import app.binding3.StoryCardHolder
import app.cells.BindableItem
import app.clicks2.ClickListeners.setThrottledClickListener
import coil.dispose
import coil.load
import app.promo.PromoFlags
import ru.melrano.investor.R
import app.scroll3.ScrollCallback
import preview2.PreviewItem
import ui.common.ThemeAttrs.resolveDrawable
import androidx.core.view.ViewCompat

internal class CmsStoryCell(
    private val story: PreviewItem,
    private val onStoryClick: () -> Unit,
    private val onStoryLongClick: () -> Unit,
    private val storyPolicy: PromoFlags) : BindableItem<StoryCardHolder>(0), ScrollCallback {
    override fun getLayoutRes(): Int = R.layout.help_carousel_item

    override fun createBinding(view: View): StoryCardHolder = StoryCardHolder.bind(view)

    override fun bind2(holder: StoryCardHolder, position: Int) {
        with(holder) {
            // Cancels any load still pending from an earlier item bound to this reused view, so
            // that image cannot land on this story.
            iconImage.dispose()
            // The same stub drawable is shown while loading and when the load fails.
            iconImage.load(story.preview?.imageUrl) {
                placeholder(R.drawable.help_ic_story_stub)
                error(R.drawable.help_ic_story_stub)
            }
            titleText.text = story.preview?.title
            // With isNewPreview, a read story counts as closed too; otherwise only an opened one
            // does.
            val isClosed = if (storyPolicy.isNewPreview()) {
                story.isOpened || story.isRead
            } else {
                story.isOpened
            }

            // A closed card is dimmed: themed background, title and image at 0.7 alpha, and no
            // elevation.
            if (isClosed) {
                storyContainer.background = resolveDrawable(R.attr.ds_helpCmsStoryBackground, getContext2())
                titleText.alpha = 0.7f
                iconImage.alpha = 0.7f
                cardView.elevation = 0f
            } else {
                storyContainer.background = null
                // Container alpha is reset only on this path; the closed path leaves it as it was.
                storyContainer.alpha = 1f
                titleText.alpha = 1f
                iconImage.alpha = 1f
                cardView.elevation = getContext2().resources.getDimension(R.dimen.ds_elevation_tiny)
            }

            // A throttled listener on the card drops repeated taps in quick succession before they
            // reach onStoryClick.
            setThrottledClickListener({ onStoryClick() }, cardView)
            ViewCompat.setAccessibilityDelegate(titleText, ContentDescriptionDelegate(Button::class.java.name))
        }
    }

    /**
     * Called through ScrollCallback rather than by a long press; it only forwards to
     * onStoryLongClick.
     */
    override fun onStart() {
        onStoryLongClick()
    }

    override fun onStop() = Unit
}
