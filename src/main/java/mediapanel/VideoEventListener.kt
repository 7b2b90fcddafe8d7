package mediapanel

import android.content.Context
import inv.player.presentation.view.VideoPanelView

/** The video panel's seek-bar listener: the thumb label shows the position while dragging. */
class VideoEventListener(panel: VideoPanelView, context: Context) : ThumbLabelScrubListener(panel.thumbLabel, context)
