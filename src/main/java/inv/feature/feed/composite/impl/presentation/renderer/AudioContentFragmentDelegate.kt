/*
 * Shows a section's audio files as a list of audio cells followed by a spacer. It coordinates
 * playback with other delegates through a shared PendingCallbackGate counter. Attaching raises the
 * count and detaching lowers it, and the last detach resumes playback.
 */
package inv.feature.feed.composite.impl.presentation.renderer

import app.cells.CellContainer
import app.cells.HeaderedItemList
import groups.CellGroup
import inv.coreui.cell.SpaceCell
import inv.feature.feed.composite.api.composite.model.section.AudioContentItemContent
import inv.feature.feed.composite.impl.presentation.cell.AudioCell
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import app.instrument.player.MediaPlayerController
import ru.melrano.investor.R
import app.ui.shared.PendingCallbackGate
import feed.vo.AudioVO
import feed.vo.TextVO

internal class AudioContentFragmentDelegate(
    host: CompositeHost,
    private val controller: CellContainer,
    private val content: AudioContentItemContent,
) : CompositeFragmentDelegate(host) {
    private val holder by lazy(LazyThreadSafetyMode.NONE) { scope.get<PendingCallbackGate>() }
    /**
     * Null until onAttachDelegate assigns it. While null, mapNotNull below drops every audio file.
     */
    private var scope2: MediaPlayerController? = null

    private val items = HeaderedItemList()

    override fun onAttachDelegate() {
        with (holder) {
            pendingCount++
            scope2 = host
        }
        // The list is pushed before it is filled, so the container sees later replaceItems and add
        // calls on the same object.
        controller.push(items)

        val audioVO = content.audioFiles.mapNotNull { audio ->
            AudioVO(
                audioUrl = audio.audioUrl,
                title = TextVO(audio.title),
                TextVO(audio.duration),
                "NEWS_FEED_AUDIO_CONTENT_ITEM",
                mediaPlayerController = scope2 ?: return@mapNotNull null,
            )
        }

        items.replaceItems(audioVO.map(::AudioCell))
        // The trailing spacer is one pixel wide and ds_margin_medium tall.
        CellGroup.add(
            items,
            SpaceCell(host.requireContext().resources.getDimensionPixelSize(R.dimen.ds_margin_medium), 1)
        )
    }

    override fun onDetachDelegate() {
        with (holder) {
            pendingCount--
            if (!host.isPlaying() && pendingCount <= 0) {
                host.play()
            }
        }
    }
}
