/*
 * Builds one card of the help story carousel from a title, an optional icon, an optional
 * background drawable and a click action. The holder's views are reused, so each bind clears any
 * pending image load before setting the icon. It also sets the text and background, wires a
 * throttled click and sets the title's accessibility delegate.
 */
package inv.feature.help.impl.presentation.cell

import android.view.View
import android.widget.Button
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.accessibility3.ContentDescriptionDelegate
import app.binding3.StoryCardHolder
import app.cells.BindableItem
import app.clicks2.ClickListeners
import coil.dispose
import ru.melrano.investor.R
import androidx.core.view.ViewCompat
import image.ImageViewLoader

internal class SimpleStoryCell(
    private val text: String,
    @DrawableRes private val iconRes: Int?,
    private val clickAction: () -> Unit,
    @DrawableRes private val background: Int?,
) : BindableItem<StoryCardHolder>(0) {

    override fun getLayoutRes(): Int = R.layout.help_carousel_item

    override fun createBinding(view: View) = StoryCardHolder.bind(view)

    override fun bind2(holder: StoryCardHolder, position: Int) = with(holder) {
        // Coil's dispose cancels any image request still attached to this recycled ImageView, so
        // an older load cannot overwrite the icon set below.
        iconImage.dispose()

        // When iconRes is null, no image is set here.
        iconRes?.let {
            iconImage.setImageResource(iconRes)
        }

        titleText.text = text

        background?.let {
            val resources2 = getContext2()

            storyContainer.setBackground(
                ContextCompat.getDrawable(resources2, background)
            )
        }

        // The listener is attached to the whole card rather than the title, and its clicks go
        // through ClickListeners' throttled wrapper.
        ClickListeners.setThrottledClickListener({ clickAction() }, cardView)

        ViewCompat.setAccessibilityDelegate(
            titleText,
            ContentDescriptionDelegate(Button::class.java.name)
        )
    }
}
