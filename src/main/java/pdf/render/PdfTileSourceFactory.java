package pdf.render;

import com.davemorrissey.labs.subscaleview.decoder.DecoderFactory;
import com.pdfview.PDFView;

public final class PdfTileSourceFactory implements DecoderFactory<PdfTileSource> {
    public final PDFView view;

    public PdfTileSourceFactory(PDFView v) {
        view = v;
    }

    /**
     * Each call builds a new source, so sources never share a renderer or descriptor.
     */
    @Override
    public final PdfTileSource make() {
        PDFView pdfView = view;
        return new PdfTileSource(pdfView, pdfView.file, pdfView.scale);
    }
}
