package feedui

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.ui.shared.ReactionIconsKt
import app.ui.shared.ViewBindingsKt
import feed.vo.PublicationFavoriteVO
import feed.vo.TextVO

/** The view binders that the feed's title cell calls on its views (see app.ui.shared). */

/** Shows [favorite]'s icon and colours on this button. */
fun ImageButton.bindReactionIcon(favorite: PublicationFavoriteVO) = ReactionIconsKt.bindReactionIcon(this, favorite)

/** Clicks on this view hand [link] to [onClick]; with no link the view is inert. */
fun View.bindClickOnly(link: String?, onClick: (View, String) -> Unit) = ViewBindingsKt.bindClickOnly(this, link, onClick)

/** Shows [value]'s text and its accessibility description. */
fun TextView.bindText(value: TextVO?) = ViewBindingsKt.bindText(this, value)
