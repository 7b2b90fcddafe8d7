/*
 * A tooltip container that reads its corner radius, background colour and elevation from XML, then
 * inflates its label-and-button layout. It keeps handles to the label, the button frame and the
 * button text. The three styling fields are only stored here. The nested edge treatment draws a
 * rounded pointer on one edge of a Material shape.
 */
package inv.design.components.tooltip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath
import ru.melrano.investor.R
import androidx.activity.t_2

class TooltipLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs, 0) {

    lateinit var layout: LinearLayout
    lateinit var textView: TextView

    lateinit var button: FrameLayout
    lateinit var buttonText: TextView

    var cornerRadius: Float = 0f
    var background: Int = 0
    var tooltipElevation: Float = 0f
    var text: CharSequence = ""
        set(value) {
            field = value
            // Writes through to the label, so it relies on init having assigned textView.
            textView.text = value
        }

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.TooltipLayout,
            0,
            0,
        ).apply {
            cornerRadius = getDimension(0, 0f)
            background = getColor(1, 0)
            tooltipElevation = getDimension(2, 0f)
            recycle()
        }
        // Inflated against this view with attachToRoot false, so the root's layout params are
        // built for this parent, and then the view is added explicitly.
        layout = LayoutInflater.from(context).inflate(
            R.layout.tooltip_layout,
            this,
            false,
        ) as LinearLayout
        addView(layout)
        // The !! makes a missing id fail at construction rather than later.
        textView = layout.findViewById(R.id.tv_label)!!

        button = layout.findViewById(R.id.fl_button)!!
        buttonText = layout.findViewById(R.id.tv_button)!!
    }

    class TooltipEdgeTreatment(@JvmField val size: Float) : EdgeTreatment() {
        // Draws a rounded pointer that rises above the edge at its centre
        override fun getEdgePath(
            length: Float,
            center: Float,
            interpolation: Float,
            shapePath: ShapePath
        ) {
            // interpolation scales the pointer, so 0 leaves a flat edge. With size 10 and
            // interpolation 1, i is 10, and the pointer spans center-10 to center+10 and peaks 8
            // units out, on negative y.
            val i = size * interpolation
            shapePath.lineTo(center - i, 0f)

            // Rises from the left foot to the peak at (center, -0.8i).
            // The curve ends at the peak, so the next curve starts from there.
            shapePath.cubicToPoint(center - i * 0.6f, 0f, center - i * 0.3f, -i * 0.8f, center, -i * 0.8f)

            // This mirrors the first curve, falling from the peak to the right foot at center + i.
            shapePath.cubicToPoint(
                center + i * 0.3f,
                -i * 0.8f,
                center + i * 0.6f,
                0f,
                center + i, 0f
                )

            // Finishes the straight remainder of the edge.
            shapePath.lineTo(length, 0f)
        }
    }
}
