package controls

import android.view.View
import inv.player.presentation.view.VideoPanelView

/**
 * A player control's click; the action code decides which type target is cast to: 8 is the video
 * panel's speed button, which moves playback on to the next speed.
 */
class ViewClickHandler(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            8 -> (target as VideoPanelView).controller?.changeSpeed()
        }
    }
}
