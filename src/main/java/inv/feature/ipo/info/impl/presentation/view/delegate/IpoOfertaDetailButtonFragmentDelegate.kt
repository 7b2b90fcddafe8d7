/*
 * Drives the bottom of the offer detail screen, which shows either the participate button or a
 * hint banner. For each successful state it checks beforeStartRegistration. When that value is
 * null, it shows the button, ties the button's enabled state to the disclaimer field and routes
 * clicks by authorization. When it is non-null, it hides the button and shows the banner with that
 * text.
 */
package inv.feature.ipo.info.impl.presentation.view.delegate

import android.view.View
import androidx.core.view.isVisible
import databinding.IpoDetailButtonBinding
import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoOfertaDetailFragment
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoOfertaDetailViewModel
import app.ipo.state.IpoOfertaDetailViewState
import ru.pellalor.nova.components.readonly.DesignHintBannerField
import ru.melrano.investor.R

/***
 * Делегат фрагмента настройки поведения кнопки "Участвовать" на ipo детали
 */
internal class IpoOfertaDetailButtonFragmentDelegate(
    fragment: IpoOfertaDetailFragment,
) : FragmentDelegate<IpoOfertaDetailFragment>(fragment) {

    /** [ViewModel] экрана деталей оферты */
    private val viewModel by viewModel<IpoOfertaDetailViewModel>()

    /**
     * A custom getter calls bind on agreementButtonView at each access, so it always works on the
     * fragment's current view.
     */
    private val binding: IpoDetailButtonBinding get() = IpoDetailButtonBinding.bind(fragment.binding.agreementButtonView)

    override fun onViewCreated(view: View) {
        viewModel.state.observe(fragment.viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val state = result.value as IpoOfertaDetailViewState
                val beforeStartRegistration = state.beforeStartRegistration
                // A null value selects the button branch; any non-null text selects the banner
                // branch.
                if (beforeStartRegistration == null) {
                    // Each branch sets the visibility of both views because the observer can fire
                    // many times and the state may move between branches.
                    binding.participateButton.isVisible = true
                    binding.hintStatusBanner.isVisible = false

                    binding.participateButton.run {
                        setCheckboxVisibility(View.GONE)
                        setButtonText(R.string.ipo_details_button_participate)
                        // The callback sets isEnabled to the Boolean the disclaimer field reports,
                        // so clicking is possible only while that value is true.
                        agreementCheckableField.bind(state.disclaimerEntry) {
                            binding.participateButton.isEnabled = it
                        }

                        // The listener captures this emission's state, so isAuthorized is read as
                        // it was when the listener was set. The listener is set again on every
                        // successful emission.
                        setOnButtonClickListener {
                            if (state.isAuthorized) {
                                viewModel.onActionButtonClickAuthorized()
                            } else {
                                viewModel.onActionButtonClickNotAuthorized()
                            }
                        }
                    }
                } else {
                    binding.participateButton.isVisible = false

                    binding.hintStatusBanner.apply {
                        // Для начала размещения показываем сообщение и скрываем кнопку
                        isVisible = true
                        setTitleText(beforeStartRegistration)
                        setCornersStyle(0, DesignHintBannerField.HintBannerCornersStyle.ROUNDED_CORNERS)
                    }
                }
            }
        }
    }
}
