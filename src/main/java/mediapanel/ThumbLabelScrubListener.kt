package mediapanel

import android.content.Context
import android.widget.TextView
import androidx.core.os.ConfigurationCompat
import androidx.core.view.isVisible
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.util.Util
import java.util.Formatter
import java.util.Locale

/**
 * A media panel's seek-bar listener: while the thumb is dragged, the panel's thumb label shows
 * the position under it (the player view seeks by itself when the drag ends); the label hides when
 * the drag stops.
 */
open class ThumbLabelScrubListener(private val thumbLabel: TextView, context: Context) : TimeBar.OnScrubListener {

    private val builder = StringBuilder()
    private val formatter = Formatter(
        builder,
        ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
    )

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        showPosition(position)
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        showPosition(position)
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        thumbLabel.isVisible = false
    }

    private fun showPosition(position: Long) {
        thumbLabel.text = Util.getStringForTime(builder, formatter, position)
        thumbLabel.isVisible = true
    }
}
