package shared

import android.view.View
import android.widget.ImageButton
import app.ui.shared.ReactionIconsKt
import app.ui.shared.ViewBindingsKt
import feed.vo.PublicationFavoriteVO
import inv.feature.feed.composite.impl.presentation.utils.RippleSurface
import inv.feature.feed.composite.impl.presentation.utils.RippleType

/**
 * Makes this view open [destination] on a click, with a ripple; with no destination it is not
 * clickable. The feed cells call it with named arguments, which the shared Java helper can't take.
 */
fun View.bindClickable(
    destination: String?,
    rippleSurface: RippleSurface,
    rippleType: RippleType,
    onClick: (View, String) -> Unit,
) = ViewBindingsKt.bindClickable(this, destination, rippleSurface, rippleType, onClick)

/**
 * Shows the favourite button of a publication in its current state.
 */
fun bindReactionIcon(imageButton: ImageButton, favorite: PublicationFavoriteVO) =
    ReactionIconsKt.bindReactionIcon(imageButton, favorite)
