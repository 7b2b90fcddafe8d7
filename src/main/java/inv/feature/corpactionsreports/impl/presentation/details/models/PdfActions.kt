package inv.feature.corpactionsreports.impl.presentation.details.models

/** What the PDF actions dialog offers for a report's document: open it, share it or save it. */
enum class PdfActions {
    OPEN,
    SHARE,
    SAVE,
}
