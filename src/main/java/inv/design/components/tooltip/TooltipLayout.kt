package inv.design.components.tooltip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.t_2
import ic.e
import ic.m_2
import ru.melrano.investor.R

class TooltipLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs, 0) {

    lateinit var layout: LinearLayout
    lateinit var textView: TextView

    lateinit var button: FrameLayout
    lateinit var buttonText: TextView

    var cornerRadius: Float = 0f
    var background: Int = 0
    var tooltipElevation: Float = 0f
    /**
     * The initial "" bypasses the setter, so textView is not touched before init assigns it.
     */
    var text: CharSequence = ""
        set(value) {
            field = value
            textView.text = value
        }

    init {
        // Indices: 0 corner radius, 1 background colour, 2 elevation; each defaults to 0.
        context.obtainStyledAttributes(
            attrs,
            t_2.s,
            0,
            0,
        ).apply {
            cornerRadius = getDimension(0, 0f)
            background = getColor(1, 0)
            tooltipElevation = getDimension(2, 0f)
            recycle()
        }
        // Not attached here so the returned root is the inflated LinearLayout, not this view.
        layout = LayoutInflater.from(context).inflate(
            R.layout.tooltip_layout,
            this,
            false,
        ) as LinearLayout
        addView(layout)
        textView = layout.findViewById(R.id.tv_label)

        button = layout.findViewById(R.id.fl_button)
        buttonText = layout.findViewById(R.id.tv_button)
    }

    class TooltipEdgeTreatment(@JvmField val size: Float) : e() {
        // Draws a rounded pointer that rises above the edge at its centre
        override fun d(
            length: Float,
            center: Float,
            interpolation: Float,
            shapePath: m_2
        ) {
            // The pointer grows with interpolation: size 10 at 1 spans center-10 to center+10 with
            // its peak 8 above the edge.
            val i = size * interpolation
            shapePath.d(center - i, 0f)

            // Rises from the left foot to the peak at (center, -0.8i).
            val controlPoint1 = m_2.e(center - i * 0.6f, 0f, center - i * 0.3f, -i * 0.8f, center, -i * 0.8f)
            shapePath.g.add(controlPoint1)
            // c and d are set to the curve's end, so the next curve starts from the peak.
            shapePath.i = true
            shapePath.c = center
            shapePath.d = -i * 0.8f

            val controlPoint2 = m_2.e(
                center + i * 0.3f,
                -i * 0.8f,
                center + i * 0.6f,
                0f,
                center + i, 0f
                )
            shapePath.g.add(controlPoint2)
            shapePath.i = true
            shapePath.c = center + i
            shapePath.d = 0f

            // Finishes the edge flat to its full length.
            shapePath.d(length, 0f)
        }
    }
}
