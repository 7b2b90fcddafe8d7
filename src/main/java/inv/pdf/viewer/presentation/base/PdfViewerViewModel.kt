package inv.pdf.viewer.presentation.base

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.result2.LoadResult
import timber.log.Timber
import provider.DataSourceSet
import androidx.lifecycle.viewModelScope
import app.share.file.ShareFileStore
import unnamed.createEmptyStateFlow
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import androidx.activity.f_2
import resultmapping.ResultUtils

/**
 * ViewModel сущности предоставления общей логики просмотра PDF файла
 *
 * @property pdfExporter хранилище, через которое pdf файл передаётся для шеринга и сохраняется во внешнее хранилище
 * @property cacheStorage хранилище, в котором сохраняется: pdf файл для получения и просмотра
 * */
internal abstract class PdfViewerViewModel(
    private val cacheStorage: DataSourceSet,
    private val pdfExporter: ShareFileStore,
) : ViewModel() {

    val fileState = createEmptyStateFlow<File>()

    /**
     * Состояние загрузки pdf файла
     * */
    val pdfState: MutableStateFlow<LoadResult<File>> = fileState

    /**
     * A rendezvous channel delivers each save result to one collector once and is not replayed;
     * send suspends until the result is collected.
     */
    private val saveResults = Channel<LoadResult<Unit>>()

    /**
     * Результаты сохранения pdf файла
     * */
    val saveResultsFlow =
        saveResults.receiveAsFlow()

    /**
     * Имя pdf файла, зафиксированное при последней загрузке
     * */
    private var currentFileName = ""

    /**
     * Имя pdf файла
     * */
    abstract val fileName : String

    /**
     * Чтение pdf файла
     * */
    protected abstract suspend fun fetchPdf(pdfFile: File)

    /**
     * Получение pdf файла для предпросмотра
     * */
    fun loadPdf() {
        // The name is fixed at load time, so later sharing and saving use the name the loaded file
        // was fetched under.
        currentFileName = fileName
        // Any failure in loading reaches exceptionHandler, which replaces the state with an error.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val previous = fileState.value.value
            fileState.value = LoadResult(LoadResult.Loading)
            (previous as? File)?.delete()
            fileState.value = LoadResult(loadPdfInternal())
        }
    }

    /**
     * Получение [Uri] pdf файла
     * */
    suspend fun createPdfUri(): Uri {
        val value = fileState.value.value
        // While loading or after an error, no file is passed to the exporter.
        val file = if (value is LoadResult.Failure || value is LoadResult.Loading) null else value as File?
        return pdfExporter.exportFile(currentFileName, file, "pdf")
    }

    /**
     * Сохранение pdf файла во внешнее хранилище
     * */
    fun savePdfToExternalStorage() {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is sent first so collectors can show progress before the save finishes.
            saveResults.send(LoadResult(LoadResult.Loading))
            val saveResult: Result<Unit> = try {
                val value = fileState.value.value
                val file = if (value is LoadResult.Failure || value is LoadResult.Loading) null else value as File?
                pdfExporter.saveFile(currentFileName, file)
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            saveResults.send(LoadResult(saveResult.fold({ it }, { LoadResult.Failure(it) })))
        }
    }

    /**
     * Удаление файла перед закрытием экрана просмотра
     * */
    override fun onCleared() {
        val value = fileState.value.value
        val file = if (value is LoadResult.Failure || value is LoadResult.Loading) null else value as File?
        file?.delete()
    }

    /**
     * При выброшенном исключении отображение индикатора неудачной загрузки
     * */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        fileState.value = LoadResult(LoadResult.Failure(throwable))
        Timber.e(throwable, "Ошибка при получении pdf файла")
    }

    /**
     * Чтение pdf файла в [File]
     * */
    private suspend fun loadPdfInternal(): File {
        // Each load gets a uniquely named temp file in the cache directory.
        return File.createTempFile("rawPdf", ".pdf", cacheStorage.tertiary.ensureDirectory()).also {
            try {
                fetchPdf(it)
            } catch (e: Throwable) {
                it.delete()
                throw e
            }
        }
    }
}
