/*
 * make() creates a new PdfTileSource on each call, reading the view's file and scale at that
 * moment, so later changes to them affect only decoders made afterwards.
 */
package pdf.render;

import com.pdfview.PDFView;

import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory;
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder;

public final class PdfTileSourceFactory implements DecoderFactory<ImageRegionDecoder> {
    public final PDFView view;

    public PdfTileSourceFactory(PDFView v) {
        view = v;
    }

    @Override
    public final ImageRegionDecoder make() {
        PDFView pdfView = view;
        return new PdfTileSource(pdfView, pdfView.file, pdfView.scale);
    }
}
