package pdf.render;

import com.pdfview.PDFView;

import app.loader2.b_2;

public final class PdfTileSourceFactory implements b_2 {
    public final PDFView view;

    public PdfTileSourceFactory(PDFView v) {
        view = v;
    }

    /**
     * Each call builds a new source, so sources never share a renderer or descriptor.
     */
    @Override
    public final Object a() {
        PDFView pdfView = view;
        return new PdfTileSource(pdfView, pdfView.M0, pdfView.N0);
    }
}
