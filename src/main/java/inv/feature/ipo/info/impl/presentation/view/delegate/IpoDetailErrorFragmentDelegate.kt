/*
 * Shows and fills the error layout of the IPO detail screen from the shared details stream. Every
 * emission sets the layout's visibility by whether the value is a LoadResult.Failure. Only
 * failures go on to handleErrorState, which picks either connection-specific or generic texts and
 * illustration and wires retry actions that reload the details.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.ipo.info.impl.presentation.view.delegate

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.core.view.isVisible
import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoDetailFragment
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoDetailViewModel
import inv.netcore.domain.ConnectionUnavailableException
import app.result2.LoadResult
import ru.pellalor.nova.components.readonly.DesignZeroContentField
import ru.melrano.investor.R
import org.koin.androidx.viewmodel.resolveViewModel

class IpoDetailErrorFragmentDelegate(fragment: IpoDetailFragment) :
    FragmentDelegate<IpoDetailFragment>(fragment) {

    // Shared view model resolved from the fragment's store within the delegate's scope
    private val viewModel: IpoDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            IpoDetailViewModel::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    override fun onViewCreated(view: View) {
        // Visibility is set before the when, so a later non-failure emission hides the layout
        // again without any other cleanup.
        viewModel.details.observe(fragment.viewLifecycleOwner) { result ->
            fragment.binding.errorLayout.root.isVisible = result.value is LoadResult.Failure
            when (val value = result.value) {
                is LoadResult.Failure -> {
                    handleErrorState(value.throwable)
                }
                else -> {}
            }
        }
    }

    /**
     * Runs on every failure emission, so the listeners set here replace earlier ones; both the
     * image and the retry button call loadIpoDetails with true.
     */
    private fun handleErrorState(error: Throwable) {
        with(fragment.binding.errorLayout) {
            (image as ImageView).setOnClickListener {
                viewModel.loadIpoDetails(true)
            }
            (zeroContent as DesignZeroContentField).apply {
                setButtonVisibility(View.GONE)
                // Only ConnectionUnavailableException counts as a connection error; any other
                // throwable gets the nothing-loaded texts and the not-found illustration.
                val isConnectionError = error is ConnectionUnavailableException
                if (isConnectionError) {
                    setTitleText(fragment.getText(R.string.ipo_no_internet))
                    setSubtitleText(fragment.getText(R.string.ipo_check_connection))
                    setIllustrationImage(R.drawable.ds_ill_256_no_wifi)
                } else {
                    setTitleText(fragment.getText(R.string.ipo_detail_nothing_loaded))
                    setSubtitleText(fragment.getText(R.string.ipo_try_refresh))
                    setIllustrationImage(R.drawable.ds_ill_256_not_found)
                }
                (retryButton as Button).apply {
                    // The retry label follows the same branch: try-again for connection errors,
                    // refresh otherwise.
                    setText(
                        if (isConnectionError) R.string.try_again
                        else R.string.ipo_refresh_button
                    )
                    setOnClickListener { viewModel.loadIpoDetails(true) }
                }
            }
        }
    }
}
