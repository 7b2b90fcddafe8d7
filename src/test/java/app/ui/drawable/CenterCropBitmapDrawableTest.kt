/*
 * Checks that CenterCropBitmapDrawable recomputes its matrix when its bounds change, with two
 * plain color drawables as its layers.
 */
package app.ui.drawable

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The image is fitted to the mask at the drawable's current size. */
@RunWith(RobolectricTestRunner::class)
class CenterCropBitmapDrawableTest {

    @Test
    fun aResizeFitsTheImageToTheNewMask() {
        val drawable = CenterCropBitmapDrawable().apply {
            firstDrawable = ColorDrawable(Color.RED)
            secondDrawable = ColorDrawable(Color.BLACK)
        }
        drawable.setBounds(0, 0, 10, 10)
        // The bounds change from a 10-pixel square to a 20-pixel square, and the matrix is
        // expected to match this last size.
        drawable.setBounds(0, 0, 20, 20)

        val values = FloatArray(9)
        drawable.matrix.getValues(values)
        // Only the x scale is read, and it is compared with zero tolerance.
        assertEquals(1f, values[Matrix.MSCALE_X], 0f)
    }
}
