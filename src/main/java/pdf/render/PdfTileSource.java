/*
 * Serves tiles of a PDF to a subsampling image view by treating the pages as one tall image of
 * equal-height pages. init opens the file with PdfRenderer, measures page 0 times scale, and
 * reports that width by page count times that height. decodeRegion maps a requested rectangle onto
 * the pages it overlaps and renders each one into a single bitmap, and recycle closes the renderer
 * and descriptor. Calls must run in the order init, decodeRegion, recycle, because the renderer
 * and descriptor are null before init and closed after recycle. Every page is drawn as if it were
 * the size of page 0.
 */
package pdf.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder;
import com.pdfview.PDFView;

import java.io.File;
import java.util.Objects;

import kotlin.Unit;

public final class PdfTileSource implements ImageRegionDecoder {
    public final File file;
    public final float scale;
    public final PDFView view;
    public final int background = -1;
    public PdfRenderer renderer;
    public ParcelFileDescriptor descriptor;
    public int pageWidth = 0;
    public int pageHeight = 0;

    public PdfTileSource(PDFView view, File file, float scale) {
        this.view = view;
        this.file = file;
        this.scale = scale;
    }

    // Ready once the page size has been measured
    @Override
    public final boolean isReady() {
        // Both sizes stay 0 until init() measures a page and go back to 0 in recycle(), so this is false
        // before opening and after closing.
        boolean ready;
        if (pageWidth > 0 && this.pageHeight > 0) {
            ready = true;
        } else {
            ready = false;
        }

        return ready;
    }

    // Opens the document and returns the size of all pages stacked vertically
    @Override
    public final Point init(Context context, Uri uri) throws Exception {
        descriptor = ParcelFileDescriptor.open(file, 0x10000000);
        ParcelFileDescriptor fd = this.descriptor;
        this.renderer = new PdfRenderer(Objects.requireNonNull(fd));
        PdfRenderer.Page page = this.renderer.openPage(0);
        this.pageWidth = (int) ((float) page.getWidth() * this.scale);
        this.pageHeight = (int) ((float) page.getHeight() * this.scale);
        PdfRenderer renderer = this.renderer;
        // Documents over 15 pages get no base layer tiles; a single page sets the minimum scale
        // type to 1.
        if (renderer.getPageCount() > 15) {
            this.view.setHasBaseLayerTiles(false);
        } else {
            renderer.getClass();
            if (renderer.getPageCount() == 1) {
                this.view.setMinimumScaleType(1);
            }
        }

        // PdfRenderer allows only one open page at a time, so page 0 must be closed before any
        // region is rendered.
        page.close();
        int width = this.pageWidth;
        int height = this.pageHeight;
        renderer.getClass();

        // With 3 pages of scaled height 1000 and width 700, the reported size is 700 by 3000.
        return new Point(width, renderer.getPageCount() * height);
    }

    // Closes the renderer and the file descriptor
    @Override
    public final void recycle() {
        try {
            PdfRenderer renderer = this.renderer;
            renderer.getClass();
            renderer.close();
            ParcelFileDescriptor fd = this.descriptor;
            fd.getClass();
            fd.close();
            this.pageWidth = 0;
            this.pageHeight = 0;
        } catch (Throwable thrown) {
            // close() can throw IOException, which is rethrown unchecked because recycle() declares
            // nothing.
            throw sneakyThrow(thrown);
        }
    }

    // Renders the pages that intersect the given region into one bitmap
    @Override
    public final Bitmap decodeRegion(Rect rect, int sampleSize) {
        // With pageHeight 1000, top 1500 and bottom 2500, firstPage is floor(1.5) = 1 and lastPage
        // is ceil(2.5) - 1 = 2.
        int firstPage = (int) Math.floor((double) rect.top / this.pageHeight);
        int lastPage = (int) Math.ceil((double) rect.bottom / this.pageHeight) - 1;
        // The bitmap is the region divided by sampleSize, so 512 by 512 at sample 2 gives 256 by
        // 256.
        Bitmap bitmap = Bitmap.createBitmap(rect.width() / sampleSize,
                (rect.height() / sampleSize), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(this.background);
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);

        for (int pageIndex = firstPage, offset = 0; pageIndex <= lastPage; ++pageIndex, ++offset) {
            PdfRenderer renderer = this.renderer;
            renderer.getClass();
            // Locking on the renderer means concurrent decodeRegion calls never hold two pages
            // open at once.
            synchronized (renderer) {
                PdfRenderer current = this.renderer;
                if (current == null) {
                    throw null;
                }
                PdfRenderer.Page page = current.openPage(pageIndex);
                // With top 1500, firstPage 1, pageHeight 1000 and sampleSize 1, page 1 is shifted
                // up by 500 and page 2 starts 500 down.
                Matrix matrix = new Matrix();
                // Maps page points to the scaled, subsampled bitmap.
                matrix.setScale(this.scale / (float) sampleSize, this.scale / (float) sampleSize);
                // Each following page is drawn one page height lower
                matrix.postTranslate((float) (-rect.left / sampleSize),
                        this.pageHeight / (float) sampleSize * offset
                                + -(float) ((rect.top - this.pageHeight * firstPage) / sampleSize));
                page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                Unit unit = Unit.INSTANCE;
            }
        }
        return bitmap;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
