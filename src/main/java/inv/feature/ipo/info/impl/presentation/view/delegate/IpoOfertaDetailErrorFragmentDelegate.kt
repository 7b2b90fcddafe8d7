/*
 * Shows the offer-detail fragment's error layout whenever the shared view model's state holds a
 * failed load, and hides it for any other result. onViewCreated observes that state and passes
 * each failure's throwable to showError. showError fills the layout with texts, an illustration
 * and a button label chosen by error type. Its action button asks the view model to check the
 * offer again, and the toolbar's navigation closes the hosting activity.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.ipo.info.impl.presentation.view.delegate

import android.view.View

import androidx.core.view.isVisible

import org.koin.androidx.viewmodel.resolveViewModel

import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoOfertaDetailFragment
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoOfertaDetailViewModel
import inv.netcore.domain.ConnectionUnavailableException

import kotlin.LazyThreadSafetyMode

import app.result2.LoadResult

import ru.melrano.investor.R

internal class IpoOfertaDetailErrorFragmentDelegate (
    fragment: IpoOfertaDetailFragment,
) : FragmentDelegate<IpoOfertaDetailFragment>(fragment){

    // Resolved against the fragment's view model store within the delegate's scope
    private val viewModel: IpoOfertaDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The fragment's store is passed with no qualifier or key, so delegates of the same
        // fragment that resolve this class this way share one instance and see the same state.
        resolveViewModel(
            IpoOfertaDetailViewModel::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }

    override fun onViewCreated(view: View) {
        // The observer is bound to the view lifecycle, so it is removed when the view is destroyed
        // and does not pile up when the view is recreated.
        viewModel.state.observe(fragment.viewLifecycleOwner) { result ->
            fragment.binding.errorLayout.root.isVisible = result.value is LoadResult.Failure

            val value = result.value
            // Visibility has already been set, so a success only hides the layout and leaves its
            // last texts untouched.
            if (value !is LoadResult.Failure) return@observe

            showError(value.throwable)
        }
    }

    private fun showError(throwable: Throwable) {
        // Setting the listener again on each failure replaces the previous one rather than adding
        // another.
        fragment.binding.errorLayout.toolbar.setNavigationOnClickListener { fragment.requireActivity().finish() }

        // The content field's own button stays hidden, because retry goes through the layout's
        // separate actionButton.
        fragment.binding.errorLayout.contentField.setButtonVisibility(View.GONE)
        // Only ConnectionUnavailableException gets the no-internet texts and illustration, and
        // every other throwable gets the generic not-loaded set.
        when (throwable) {
            is ConnectionUnavailableException -> {
                fragment.binding.errorLayout.contentField.setTitleText(fragment.getText(R.string.ipo_no_internet))
                fragment.binding.errorLayout.contentField.setSubtitleText(fragment.getText(R.string.ipo_check_connection))
                fragment.binding.errorLayout.contentField.setIllustrationImage(ru.melrano.investor.R.drawable.ds_ill_256_no_wifi)
            }
            else -> {
                fragment.binding.errorLayout.contentField.setTitleText(fragment.getText(R.string.ipo_detail_nothing_loaded))
                fragment.binding.errorLayout.contentField.setSubtitleText(fragment.getText(R.string.ipo_try_refresh))
                fragment.binding.errorLayout.contentField.setIllustrationImage(ru.melrano.investor.R.drawable.ds_ill_256_not_found)
            }
        }

        fragment.binding.errorLayout.actionButton.setText(
            when (throwable) {
                is ConnectionUnavailableException -> R.string.try_again
                else -> R.string.ipo_refresh_button
            }
        )
        // A later failure emitted into the observed state runs showError again.
        fragment.binding.errorLayout.actionButton.setOnClickListener { viewModel.checkNewOfferta(false) }
    }
}
