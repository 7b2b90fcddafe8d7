// Stand-in for the PDF view library (com.pdfview, not served by any registry here): a
// SubsamplingScaleImageView that holds the file and render scale that pdf.render.PdfTileSource
// reads; PdfTileSource draws the pages with android.graphics.pdf.PdfRenderer.
package com.pdfview

import android.content.Context
import android.util.AttributeSet
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import java.io.File

class PDFView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SubsamplingScaleImageView(context, attrs) {

    /** The PDF shown, set by [fromFile]. */
    @JvmField
    var file: File? = null

    /** Pixels rendered per PDF point: twice the screen's, so a zoomed page stays sharp. */
    @JvmField
    var scale: Float = resources.displayMetrics.densityDpi / 72f * 2

    /**
     * Whether the whole document is also decoded as one coarse base layer under the tiles; a
     * long document turns it off. This view always keeps the base layer of its parent, so the
     * value is only recorded.
     */
    var hasBaseLayerTiles: Boolean = true
        private set

    fun fromFile(file: File): PDFView {
        this.file = file
        return this
    }

    fun setHasBaseLayerTiles(hasBaseLayerTiles: Boolean) {
        this.hasBaseLayerTiles = hasBaseLayerTiles
    }
}
