/*
 * Shows a full-screen image pager with a thumbnail strip, built from the images and start index in
 * a GalleryScreen argument. When the view is created, the fragment picks the shown index, sets the
 * toolbar title and posts setUpGallery to the recycler. setUpGallery wires a GalleryController,
 * fills its adapters and jumps to that index. actualIndex is the state shared by the page-change
 * callback, the title and the saved instance state.
 */
package inv.media.gallery.presentation.internal

import android.os.Bundle
import android.view.View
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import app.clicks2.ViewBindingDelegate
import app.bundle.BundleCompat
import com.github.chrisbanes.photoview.PhotoView
import app.feature.DependencyProvider
import app.di.module.DiModule
import app.feature.FormatSettings
import media.gallery.ui.GalleryController
import inv.coreui.view.Image
import inv.media.gallery.databinding.MediaGalleryMainScreenBinding
import kotlin.LazyThreadSafetyMode
import ru.melrano.investor.R

internal class GalleryFragment : Fragment(R.layout.media_gallery_main_screen), FormatSettings, DependencyProvider {

    /**
     * FormatSettings answers: no decimals, no max digit count, zeros kept, no grouping, no
     * currency.
     */
    override fun getDecimalDigits(): Int? = 0

    override fun getMaxDigits(): Int? = null

    override fun getTrimZeros(): Boolean? = false

    override fun isGroupingUsed(): Boolean = false

    override fun getShowCurrency(): Boolean? = false

    /** The gallery resolves nothing from Koin. */
    override val dependencies: List<DiModule> = emptyList()

    private val binding by ViewBindingDelegate(MediaGalleryMainScreenBinding::bind)

    // Index of the shown image, kept across state restoration
    private var actualIndex = -1

    /**
     * Read on first access from the argument key convey_screen; a missing argument throws
     * IllegalArgumentException. It is read only on the main thread, so no locking is used.
     */
    private val screenData by lazy(LazyThreadSafetyMode.NONE) {
        BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", GalleryScreen::class.java)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * The title takes a one-based position and the total: index 2 of 5 sources gives format
     * arguments 3 and 5.
     */
    private fun updateTitle(currentInner: Int) {
        binding.toolbar.title = resources.getString(
            R.string.media_gallery_title,
            currentInner + 1,
            screenData.sources.size,
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("GALLERY_ACTUAL_INDEX", actualIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // -1 means no index chosen yet, so the first creation starts at the screen's currentIndex.
        if (actualIndex == -1) {
            actualIndex = screenData.currentIndex
        }
        val viewBinding = binding
        viewBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        updateTitle(actualIndex)
        // The gallery is set up once the recycler has been laid out
        viewBinding.recycler.post { setUpGallery(viewBinding, this) }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The framework calls this after onViewCreated, so a saved index overrides the one chosen
        // there.
        if (savedInstanceState != null) {
            actualIndex = savedInstanceState.getInt("GALLERY_ACTUAL_INDEX")
        }
    }

    companion object {

        @JvmStatic
        fun setUpGallery(viewBinding: MediaGalleryMainScreenBinding, fragment: GalleryFragment) {
            // This runs from the posted action, so it reads actualIndex after any restoration. The
            // page callback keeps actualIndex and the title in step with the pager.
            val controller = GalleryController(viewBinding.recycler, viewBinding.indicator)
                .apply {
                    onPageChanged = { index: Int ->
                        fragment.actualIndex = index
                        fragment.updateTitle(index)
                        // Reset the zoom of the pages after a page change
                        for (child in viewBinding.recycler) {
                            if (child is PhotoView) {
                                val attacher = child.attacher
                                // Scaling to 1 about the view centre, without animation, undoes
                                // zoom on pages still attached, and edge interception lets the
                                // parent scroll again.
                                attacher.setScale(1f, (child.right / 2).toFloat(), (child.bottom / 2).toFloat(), false)
                                child.setAllowParentInterceptOnEdge(true)
                            }
                        }
                    }
                }

            val images: List<Image> = fragment.screenData.sources
                .apply { controller.images = this }

            val imageCells = ArrayList<ImageCell>(images.size)
                .apply { images.forEach { add(ImageCell(it)) } }
            controller.indicatorAdapter.replaceSections(imageCells)

            // Each IndicatorCell is inserted at its own index, so these cells fill the front of
            // controller.cells in source order.
            val indicatorCells = controller.cells
                .apply {
                    images.forEachIndexed { index: Int, image: Image ->
                        add(index, IndicatorCell(image))
                    }
                }
            controller.pagerAdapter.replaceSections(indicatorCells)

            // The offset is applied for the controller's prior position, then again after the
            // pager and strip move to actualIndex.
            controller.applyScrollOffset(controller.currentPosition, 0f)

            val index = fragment.actualIndex
            controller.currentPosition = index
            controller.indicatorRecycler.scrollToPosition(index)
            controller.applyScrollOffset(index, 0f)
        }
    }
}
