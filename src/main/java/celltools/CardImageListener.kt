package celltools

import android.graphics.drawable.Drawable
import coil.target.Target
import ru.pellalor.nova.components.cards.DesignCardA4

/**
 * Shows an image request's placeholder, result or error drawable as the card's icon.
 */
class CardImageListener(private val card: DesignCardA4) : Target {

    override fun onStart(placeholder: Drawable?) {
        card.setIcon(placeholder)
    }

    override fun onSuccess(result: Drawable) {
        card.setIcon(result)
    }

    override fun onError(error: Drawable?) {
        card.setIcon(error)
    }
}
