package app.binding

import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of forecast_detail_consensus_recommendation_cell: title, consensus badge, description
 * and three progress rows (title, value and bar each).
 */
class ConsensusRecommendationCellBinding(
    val description: TextView,
    val forecastType: TextView,
    val progressBar1: ProgressBar,
    val progressBar2: ProgressBar,
    val progressBar3: ProgressBar,
    val progressTitle1: TextView,
    val progressTitle2: TextView,
    val progressTitle3: TextView,
    val progressResult1: TextView,
    val progressResult2: TextView,
    val progressResult3: TextView,
    val title: TextView,
    private val root: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
