package mediapanel

import android.content.Context
import inv.player.presentation.view.AudioPanelView

/** The audio panel's seek-bar listener: the thumb label shows the track position while dragging. */
class AudioEventListener(panel: AudioPanelView, context: Context) : ThumbLabelScrubListener(panel.thumbLabel, context)
