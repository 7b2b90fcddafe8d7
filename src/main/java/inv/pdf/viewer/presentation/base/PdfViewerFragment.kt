/*
 * Loads a PDF through a subclass-supplied view model, renders it, and lets the user save it to
 * external storage. onAttach registers the permission launcher first. onViewCreated then starts
 * the load and collects two flows in the view's lifecycle scope. pdfState switches between the
 * progress bar, the error view and the content, and hands the loaded File to pdfView.
 * saveResultsFlow enables the load button and shows the snackbars. savePdf either saves at once or
 * asks for the storage permission, and a grant reaches the same save call through the launcher
 * callback.
 */
package inv.pdf.viewer.presentation.base

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.clicks2.ViewBindingDelegate
import app.feature.DependencyProvider
import app.result2.LoadResult
import app.snackbar.Snackbar as DesignSnackbar
import com.davemorrissey.labs.subscaleview.ImageSource
import com.google.android.material.snackbar.BaseTransientBottomBar
import inv.coreui.fragment.BaseScopeFragment
import inv.pdf.viewer.databinding.PdfViewerFragmentBinding
import kotlinx.coroutines.launch
import pdf.render.PdfTileSourceFactory
import ru.melrano.investor.R
import java.io.File
import kotlin.properties.Delegates

internal abstract class PdfViewerFragment : BaseScopeFragment(R.layout.pdf_viewer_fragment), DependencyProvider {

    val binding: PdfViewerFragmentBinding by ViewBindingDelegate(PdfViewerFragmentBinding::bind)

    abstract val viewModel: PdfViewerViewModel

    /**
     * Assigned in onAttach. Delegates.notNull throws if savePdf reads it before the fragment is
     * attached.
     */
    private var permissionLauncher: ActivityResultLauncher<String> by Delegates.notNull()

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keep the PDF view at least as large as its scroll container once it is laid out.
        val currentBinding = binding
        currentBinding.pdfViewContainer.doOnLayout {
            currentBinding.pdfView.minimumHeight = currentBinding.pdfViewContainer.height
            currentBinding.pdfView.minimumWidth = currentBinding.pdfViewContainer.width
        }

        // This runs on every view creation, including when the view is recreated. The error view's
        // button calls it again to retry.
        viewModel.loadPdf()

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.errorView.setButtonOnClickListener {
            viewModel.loadPdf()
        }

        // Both collectors are cancelled when the view lifecycle ends, so they never touch binding
        // after the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.saveResultsFlow.collect { loadState ->
                if (loadState.value is LoadResult.Loading) {
                    binding.loadButton.isEnabled = false
                }
                if (loadState.isSuccess) {
                    val successText = resources.getString(R.string.pdf_viewer_file_loaded_success, viewModel.fileName)
                    val snackbar = DesignSnackbar.make(5, requireView(), successText)
                    snackbar.setDuration(BaseTransientBottomBar.LENGTH_SHORT)
                    snackbar.show()
                    // With the default isLoadEnabled() of false, a successful save leaves the
                    // button disabled for the rest of this view.
                    binding.loadButton.isEnabled = isLoadEnabled()
                }
                if (loadState.value is LoadResult.Failure) {
                    val failureText = resources.getString(R.string.pdf_viewer_file_loaded_failure)
                    val snackbar = DesignSnackbar.make(5, requireView(), failureText)
                    snackbar.setDuration(BaseTransientBottomBar.LENGTH_SHORT)
                    snackbar.show()
                    binding.loadButton.isEnabled = true
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pdfState.collect { loadState ->
                if (loadState.value is LoadResult.Loading) {
                    binding.progressBar.isVisible = true
                    binding.pdfViewContainer.isGone = true
                    binding.loadButtonContainer.isGone = true
                    binding.errorView.isGone = true
                }
                if (loadState.value is LoadResult.Failure) {
                    binding.progressBar.isGone = true
                    binding.errorView.isVisible = true
                    binding.pdfViewContainer.isGone = true
                    binding.loadButtonContainer.isGone = true
                }
                if (loadState.isSuccess) {
                    // A successful result must carry the downloaded File. Any other value type
                    // would throw ClassCastException here.
                    val file = loadState.value as File
                    binding.progressBar.isGone = true
                    binding.pdfViewContainer.isVisible = true
                    binding.loadButtonContainer.isVisible = true
                    binding.loadButton.isEnabled = true
                    binding.errorView.isGone = true

                    // Only a blank title is filled, so a title that a subclass set earlier is
                    // kept.
                    if (binding.toolbar.title.isBlank()) {
                        binding.toolbar.title = viewModel.fileName
                    }
                    binding.pdfView.apply {
                        fromFile(file)
                        val imageSource = ImageSource.uri(file.path)
                        // The region decoder factory is set before setImage, so the image source
                        // at the file's path is decoded in tiles by PdfTileSourceFactory.
                        setRegionDecoderFactory(PdfTileSourceFactory(this))
                        setImage(imageSource)
                    }
                }
            }
        }
    }

    /**
     * The method is final so the launcher is always registered before the fragment starts, as the
     * Activity Result API requires. A denied permission does nothing.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                viewModel.savePdfToExternalStorage()
            }
        }
    }

    /**
     * Decides whether the load button is enabled again after a successful save. It defaults to
     * false.
     */
    open fun isLoadEnabled() = false

    /**
     * On API 29 and above, saving goes ahead without WRITE_EXTERNAL_STORAGE. Below that, it saves
     * if the permission is already granted. If a rationale is due, an indefinite snackbar asks
     * first and its action requests the permission. Otherwise the permission is requested straight
     * away.
     */
    fun savePdf() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                viewModel.savePdfToExternalStorage()
            }

            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED -> {
                viewModel.savePdfToExternalStorage()
            }

            shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) -> {
                val snackbar = DesignSnackbar.make(
                    0,
                    requireView(),
                    resources.getString(R.string.pdf_viewer_permission_info)
                )
                snackbar.setAction(snackbar.context.getText(R.string.ds_got_it_button), R.attr.ds_textInverse) {
                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                snackbar.setDuration(BaseTransientBottomBar.LENGTH_INDEFINITE)
                snackbar.show()
            }

            else -> {
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
