/*
 * Shows a single publication on top of the composite list screen and keeps its toolbar header in
 * step with the loaded data. onCreate fills the list with shimmer placeholders and registers
 * system back. onViewCreated wires the toolbar, the retry button and the scroll shadow, then
 * either starts the first load or restores the saved analytics screen info, before collecting the
 * view model state. onMessage turns the screen data into a clickable provider title and an icon
 * loaded with Coil. onLoadError swaps the shimmer for an error view that depends on connectivity.
 */
package inv.feature.feed.composite.impl.presentation

import app.accessibility.ButtonAccessibilityDelegate
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import app.composite.CompositeConfig
import dependency.DependencyProvider
import feature.analytics.di.AnalyticsModule
import app.text.identity.DensityUtils
import androidx.core.view.ViewCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.bundle.BundleCompat
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import inv.coreui.extensions.openInBrowserSafely
import inv.feature.feed.composite.api.composite.model.screen.PublicationScreenData
import inv.feature.feed.composite.api.presentation.navigation.FeedCompositePublicationScreen
import inv.feature.feed.composite.impl.databinding.FeedCompositePublicationScreenBinding
import inv.feature.feed.composite.impl.presentation.cell.ShimmerPublicationBodyCell
import inv.feature.feed.composite.impl.presentation.cell.ShimmerPublicationHeaderCell
import inv.feature.feed.composite.impl.presentation.cell.ShimmerPublicationTitleCell
import inv.feature.feed.composite.impl.presentation.cell.ShimmerReactionsCell
import inv.feature.feed.coreui.presentation.cell.ShimmerPublicationPreviewCell
import inv.library.composite.ui.CompositeFragment
import inv.netcore.domain.interactor.ConnectionInteractor
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import screen.CompositeScreen
import app.scroll3.CompletelyVisibleRangeTracker
import unnamed.findConveyRouterInParents
import unnamed.goBack
import app.clicks2.ViewBindingDelegate
import app.ui.shared.ScrollShadowKt.attachScrollShadow
import app.ui.shared.ViewBindingsKt.bindClickOnly

internal class PublicationFragment : CompositeFragment(R.layout.feed_composite_publication_screen),
  DependencyProvider {

  override val dependencies = listOf(AnalyticsModule)

  override val config: CompositeConfig = CompositeConfig(
    enablePaging = false,
    awaitSectionLoaded = false,
    scrollCallbacksPositionProvider = CompletelyVisibleRangeTracker()
  )

  /**
   * Puts the header back into its placeholder state. onMessage and onLoadError are the places that
   * hide the toolbar shimmer again.
   */
  override fun onInitialLoading() {
    binding.toolbarShimmerLayout.visibility = View.VISIBLE
    binding.errorView.visibility = View.GONE
  }

  private val binding by ViewBindingDelegate(FeedCompositePublicationScreenBinding::bind)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The views do not exist yet at this point, so the list starts as a skeleton of five shimmer
    // cells until real sections replace them.
    primaryCells.replaceItems(
      listOf(
        ShimmerPublicationTitleCell(),
        ShimmerPublicationBodyCell(),
        ShimmerReactionsCell(),
        ShimmerPublicationHeaderCell(),
        ShimmerPublicationPreviewCell()
      )
    )

    // Passing this fragment as the lifecycle owner keeps the callback active only while the
    // fragment is started. The callback is removed when the fragment is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(this) {
      viewModel.contentController.reportScreenOpened()
      val router = findConveyRouterInParents()
      router.goBack()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // This toolbar path goes back without the report that system back sends.
    binding.toolbar.setNavigationOnClickListener { findConveyRouterInParents().goBack() }
    // Clips the title's drawing to its outline shape.
    binding.toolbarTitle.clipToOutline = true
    // Retry reuses the same publication id. initialLoad cancels any load still running before
    // starting again.
    binding.errorView.setButtonOnClickListener {
      viewModel.contentController.reportScreenOpened()
      viewModel.initialLoad(screenData.publicationId)
    }

    attachScrollShadow(binding.compositeRecycler, viewLifecycleOwner, binding.toolbar)
    // When the view is recreated while the view model already holds a screen, the header is
    // rebuilt at once from that state.
    viewModel.state.value.screen?.let { onMessage(it) }

    // Load only when nothing was loaded yet; a restored screen keeps its state
    val publicationId = screenData.publicationId
    val currentState = viewModel.state.value
    val contentController = viewModel.contentController
    // The view model starts with screen null and no sections, so the first creation always takes
    // this branch.
    if (currentState.screen == null && currentState.sections.isEmpty()) {
      // The raw id serves as the title until the publication arrives.
      contentController.title = publicationId
      contentController.saveScreenInfo()
      viewModel.initialLoad(publicationId)
    } else {
      contentController.restoreScreenInfo()
    }

    collectUiState(viewModel.state)
  }

  override fun onMessage(message: CompositeScreen) {
    // The cast throws if the message carries any other data type.
    with(message.data as PublicationScreenData) {
      binding.errorView.visibility = View.GONE
      binding.toolbarShimmerLayout.visibility = View.GONE

      // With no provider name, the title and its description are both empty strings, and the click
      // report uses the empty name.
      val screenName = providerName?.text ?: ""
      val contentDescription = providerName?.contentDescription ?: ""
      binding.toolbarTitle.text = screenName
      binding.toolbarTitle.contentDescription = contentDescription
      bindClickOnly(binding.toolbarTitle, link) { _, url ->
        // The source click is reported under the provider's name
        viewModel.contentController.trackSourceClick(screenName)
        requireContext().openInBrowserSafely(url)
      }
      ViewCompat.setAccessibilityDelegate(binding.toolbarTitle, ButtonAccessibilityDelegate())

      // The icon stays hidden unless ImageListener.onSuccess runs for this request.
      binding.toolbarImage.visibility = View.GONE
      val imageLoader = Coil.imageLoader(binding.toolbarImage.context)
      val requestBuilder = ImageRequest.Builder(binding.toolbarImage.context)
      requestBuilder.data(providerIcon)
      requestBuilder.target(binding.toolbarImage)
      requestBuilder.listener(ImageListener(binding))
      // The enqueue returns at once; the drawable arrives later through ImageListener.
      imageLoader.enqueue(requestBuilder.build())
    }
  }

  override fun onLoadError(error: Throwable) {
    binding.toolbarShimmerLayout.visibility = View.GONE
    // Only the AVAILABLE status counts as online; every other status is passed on as no network.
    val networkAvailable = viewModel.connectionInteractor.status == ConnectionInteractor.InternetStatus.AVAILABLE
    DensityUtils.showError(binding.errorView, error, networkAvailable)
  }

  /**
   * The screen arguments are read once, from the "convey_screen" key. The read throws if the
   * fragment has no arguments or that entry is absent.
   */
  private val screenData: FeedCompositePublicationScreen by lazy(LazyThreadSafetyMode.NONE) {
    requireNotNull(
      BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", FeedCompositePublicationScreen::class.java)
    )
  }

  /**
   * Koin supplies the view model lazily, scoped to this fragment. Its state therefore outlives
   * view recreation, which the check in onViewCreated relies on.
   */
  private val viewModel: PublicationViewModel by viewModel()

  /**
   * Only onSuccess changes views: it sets the drawable and shows the image. The other callbacks
   * do nothing.
   */
  private class ImageListener(private val binding: FeedCompositePublicationScreenBinding) :
    ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {}
    override fun onCancel(request: ImageRequest) {}

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
      binding.toolbarImage.setImageDrawable(result.drawable)
      // Animates the icon's appearance inside the toolbar instead of letting it pop in.
      TransitionManager.beginDelayedTransition(binding.toolbar, AutoTransition())
      binding.toolbarImage.visibility = View.VISIBLE
    }

    override fun onError(request: ImageRequest, errorResult: ErrorResult) {}
  }
}
