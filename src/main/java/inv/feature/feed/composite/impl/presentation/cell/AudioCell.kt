/*
 * A feed card that shows an audio panel. The binding is built from the card root and its audio
 * panel child. Each bind passes the audio url, the player controller, the title and subtitle texts
 * and the place from the AudioVO to that panel.
 */
package inv.feature.feed.composite.impl.presentation.cell

import android.view.View
import ex.binding.AudioCardBinding
import app.cells.BindableItem
import com.google.android.material.card.MaterialCardView
import inv.player.presentation.view.AudioPanelView
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import feed.vo.AudioVO
import views.ViewFinder

data class AudioCell(
    val data: AudioVO
) : BindableItem<AudioCardBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.feed_composite_audio_cell

    override fun createBinding(view: View): AudioCardBinding {
        // A layout without the audio panel fails at once, with the resource name in the message.
        val audioPanel = ViewBindings.findChildViewById(view, R.id.audio_panel) as AudioPanelView?
        if (audioPanel == null) {
            val resourceName = view.resources.getResourceName(R.id.audio_panel)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        return AudioCardBinding(view as MaterialCardView, audioPanel)
    }

    override fun bind2(binding: AudioCardBinding, position: Int) {
        binding.audioPanel.configure(
            data.audioUrl,
            data.mediaPlayerController,
            data.title.text,
            data.subtitle.text,
            data.place
        )
    }
}
