package inv.pdf.viewer.presentation.fileprovider

import androidx.core.content.FileProvider

/**
 * Класс для предоставления доступа к pdf-файлу
 * */
internal class PdfViewerFileProvider : FileProvider(0)
