/*
 * Binds an action-banner holder by clearing its title and subtitle and capping the title at two
 * lines. The subtitle gets whatever remains of a nine-line budget. It then sets a background image
 * and the root layout's background color.
 */
package inv.feature.help.impl.presentation.cell

import android.view.View
import androidx.core.content.ContextCompat
import app.binding3.ActionBannerHolder
import app.cells.BindableItem

class StoryScreenCell : BindableItem<ActionBannerHolder>() {

    override fun getLayoutRes(): Int = 0

    override fun createBinding(view: View) = ActionBannerHolder.bind(view)

    override fun bind2(holder: ActionBannerHolder, position: Int) = with(holder) {
        titleText.text = null
        titleText.maxLines = 2

        subtitleText.text = null
        // getLineCount returns 0 when the TextView has no layout yet, giving the subtitle 9 lines;
        // a title already laid out on 2 lines leaves 9 - 2 = 7.
        subtitleText.maxLines = 9 - titleText.lineCount

        val resources2 = getContext2()

        val icon = ContextCompat.getDrawable(resources2, 0)

        backgroundImage.setImageDrawable(icon)

        rootLayout.setBackgroundColor(
            ContextCompat.getColor(resources2, 0)
        )

        throw NullPointerException()
    }
}
