/*
 * An image view that keeps its measured width and derives its height as width divided by ratio; a
 * zero ratio leaves the normal measurement.
 */
package inv.feature.sbercmsservice.impl.presentation.rendering.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import kotlin.math.roundToInt

class RatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    AppCompatImageView(context, attrs, 0) {
    var ratio: Float = 0.toFloat()
        get() = field
        set(value) {
            // Negative values are stored as positive, so -2 behaves like 2.
            field = abs(value)
            // A new ratio changes the height, so a fresh measure pass is requested.
            this.requestLayout()
        }

    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (this.ratio != 0.toFloat()) {
            val measuredWidth: Int = this.getMeasuredWidth()
            // Example: width 300 with ratio 1.5 gives height 200, whatever height the spec
            // allowed.
            this.setMeasuredDimension(measuredWidth, (measuredWidth / this.ratio).roundToInt())
        }
    }
}
