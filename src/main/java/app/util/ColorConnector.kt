package app.util

import app.util.a_2
import app.util.b_2
import app.util.d_2
import app.util.g_2
import app.util.h_2
import app.util.k_2
import androidx.compose.ui.graphics.colorspace.Rgb
import z0.u_2

/**
 * Converts colors from a source color space to a destination color space.
 *
 * @property inputSpace The destination color space the results are expressed in.
 * @property outputSpace The source color space, adapted when it uses the RGB model.
 * @property connectionSpace The destination color space, adapted when it uses the RGB model.
 * @property scale Optional per-component scale applied to the CIE XYZ coordinates, or `null`.
 */
open class ColorConnector(val inputSpace: ColorSpace, val outputSpace: ColorSpace, val connectionSpace: ColorSpace, val scale: FloatArray?) {

    /**
     * The arguments are reordered here. The destination becomes inputSpace and is used to tag
     * results, while the source and destination pass through adaptIfNeeded.
     */
    constructor(
        source: ColorSpace,
        destination: ColorSpace,
        intent: Int
    ) : this(
        destination,
        adaptIfNeeded(source),
        adaptIfNeeded(destination),
        scaleFor(source, destination, intent)
    )

    /**
     * Transforms the pixel into the destination color space.
     *
     * @param r The first component of the input pixel.
     * @param g The second component of the input pixel.
     * @param b The third component of the input pixel.
     * @param a The alpha component of the pixel.
     *
     * @return Pixel expressed in the destination space packed into a Long.
     */
    open fun transform(r: Float, g: Float, b: Float, a: Float): Long {
        val connect = (outputSpace).packXy(r, g, b)
        // X is stored in the upper 32 bits and Y in the lower 32, as packXy packs them.
        var xx = Float.fromBits((connect shr 32).toInt())
        var yy = Float.fromBits((connect and 0xFFFFFFFF).toInt())
        // Z is not part of the packed value, so the same pixel is converted a second time.
        var zz = outputSpace.computeZ(r, g, b)
        // scale is non-null only for intent 3, and only when exactly one of the two spaces uses
        // the RGB model.
        scale?.let {
            xx *= it[0]
            yy *= it[1]
            zz *= it[2]
        }
        return connectionSpace.xyzaToColor(xx, yy, zz, a, inputSpace)
    }

    /**
     * No scale is passed here. The matrix in chromaticAdaptation covers both models being RGB.
     */
    class RgbConnector(
        val source: Rgb,
        val destination: Rgb,
        intent: Int
    ) : ColorConnector(
        destination,
        source,
        destination,
        null
    ) {
        val chromaticAdaptation: FloatArray

        init {
            val dstWhitePoint = destination.d
            val srcWhitePoint = source.d
            var transform = source.i
            val inverseTransform = destination.j

            // This matrix is built once and then reused for every transformed pixel.
            chromaticAdaptation = if (d_2.c(srcWhitePoint, dstWhitePoint)) {
                d_2.e(inverseTransform, transform)
            } else {
                val srcXYZ = srcWhitePoint.a()
                val dstXYZ = destination.d.a()
                val d50 = k_2.b
                val srcPCSXYZ = k_2.e_3
                val bradford = a_2.b.a
                // The bradford step runs only for white points that fail d_2.c against d50.
                if (!d_2.c(srcWhitePoint, d50)) {
                    transform = d_2.e(d_2.b(bradford, srcXYZ, srcPCSXYZ.copyOf(3)), transform)
                }
                d_2.e(
                    if (!d_2.c(destination.d, d50)) {
                        d_2.d(d_2.e(d_2.b(bradford, dstXYZ, srcPCSXYZ.copyOf(3)), destination.i))
                    } else {
                        inverseTransform
                    },
                    // Intent 3 also scales by the ratio of the source and destination white points.
                    if (intent == 3) {
                        // Each component is a ratio of white points. For example, srcXYZ[0] = 0.95
                        // with dstXYZ[0] = 0.96 gives about 0.9896.
                        d_2.f(
                            floatArrayOf(
                                srcXYZ[0] / dstXYZ[0],
                                srcXYZ[1] / dstXYZ[1],
                                srcXYZ[2] / dstXYZ[2]
                            ),
                            transform
                        )
                    } else {
                        transform
                    }
                )
            }
        }

        override fun transform(r: Float, g: Float, b: Float, a: Float): Long {
            // Pre-transform
            val linearR = source.n.m(r.toDouble()).toFloat()
            val linearG = source.n.m(g.toDouble()).toFloat()
            val linearB = source.n.m(b.toDouble()).toFloat()

            chromaticAdaptation.let {
                val vr = d_2.h(linearR, linearG, linearB, it)
                val vg = d_2.i(linearR, linearG, linearB, it)
                val vb = d_2.j(linearR, linearG, linearB, it)

                // Post-transform
                return u_2.a(
                    destination.l.m(vr.toDouble()).toFloat(),
                    destination.l.m(vg.toDouble()).toFloat(),
                    destination.l.m(vb.toDouble()).toFloat(),
                    a,
                    destination
                )
            }
        }
    }

    companion object {
        @JvmField
        val SRGB_IDENTITY: h_2 = h_2(g_2.c)

        @JvmField
        val SRGB_TO_XYZ: ColorConnector = ColorConnector(g_2.c, g_2.t, 0)

        @JvmField
        val XYZ_TO_SRGB: ColorConnector = ColorConnector(g_2.t, g_2.c, 0)

        private fun adaptIfNeeded(source: ColorSpace) =
            if (b_2.a(source.model, b_2.a)) {
                d_2.a(source)
            } else {
                source
            }

        private fun scaleFor(source: ColorSpace, destination: ColorSpace, intent: Int): FloatArray? {
            return when (intent) {
                3 -> {
                    val srcIsRGB = b_2.a(source.model, b_2.a)
                    val dstIsRGB = b_2.a(destination.model, b_2.a)

                    // A scale is needed only when the models differ. When both or neither use RGB,
                    // null is returned.
                    if ((srcIsRGB && dstIsRGB) || (!srcIsRGB && !dstIsRGB)) return null

                    // A space whose model is b_2.a must also be an Rgb, otherwise this cast throws
                    // ClassCastException.
                    val rgb = if (!srcIsRGB) destination as Rgb else source as Rgb
                    // The non-RGB side keeps k_2.e_3 as its white point, so the scale is a ratio
                    // against that value.
                    var srcWP = k_2.e_3
                    var dstWP = k_2.e_3
                    if (srcIsRGB) {
                        srcWP = rgb.d.a()
                    } else {
                        dstWP = rgb.d.a()
                    }
                    // A zero component in dstWP gives Infinity or NaN, following float division
                    // rules.
                    floatArrayOf(srcWP[0] / dstWP[0], srcWP[1] / dstWP[1], srcWP[2] / dstWP[2])
                }
                else -> return null
            }
        }
    }
}
