/*
 * Sets up a screen with a toolbar, a paged account carousel with a dot indicator, partner, stock
 * and amount rows, and a button field gated by a checkbox. onViewCreated applies system-bar
 * insets, wires the pager, the back navigation and the button listeners, then observes the view
 * model's LiveData. Each emitted state is passed to updateContent, which resets the rows and the
 * carousel.
 */
package inv.feature.promotions.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import appearance.NavigationBarAppearance
import appearance.StatusBarAppearance
import app.di.module.DiModule
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.promotions.impl.databinding.FragmentGetGiftStocksBinding
import inv.feature.promotions.impl.di.PromotionsFeatureImpl
import inv.feature.promotions.impl.presentation.model.GetGiftStocksVO
import ui.layout.MarginItemDecoration
import ui.layout.OffsetPageTransformer
import ru.pellalor.nova.core.view.viewpager.indicator.PagerIndicatorAdapter
import ru.melrano.investor.R
import share.app.view.AccountAdapter
import app.clicks2.ViewBindingDelegate
import promotion.gift.PromotionStateViewModel

class GetGiftStocksFragment : BaseScopeFragment(R.layout.fragment_get_gift_stocks),
    StatusBarAppearance, NavigationBarAppearance {

    override val dependencies: List<DiModule> = listOf(PromotionsFeatureImpl)

    private val binding by ViewBindingDelegate(FragmentGetGiftStocksBinding::bind)
    private val viewModel by viewModels<PromotionStateViewModel>()
    /**
     * Created once per fragment instance, so the same adapter is reattached to the pager whenever
     * the view is recreated.
     */
    private val accountAdapter = AccountAdapter()

    override fun isLightStatusBar(): Boolean? = null

    /**
     * Returns false because this fragment applies insets itself through the listener set in
     * onViewCreated.
     */
    override fun shouldApplyWindowInsets(): Boolean = false

    override fun isLightNavigationBar(): Boolean? = null

    override fun statusBarColor(): Int? = null

    override fun navigationBarColor(): Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The top inset pads the toolbar and the bottom inset pads the button field, so neither
        // sits under the system bars. Returning the insets unchanged leaves them available to
        // child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.toolbar.updatePadding(top = systemBars.top)
            binding.buttonField.updatePadding(bottom = systemBars.bottom)
            insets
        }

        with(binding.accounts) {
            // Binds the indicator to this same pager so the dots track the account pages.
            binding.indicator.setCustomViewPagerAdapter(PagerIndicatorAdapter(this))
            adapter = accountAdapter
            setPageTransformer(OffsetPageTransformer(requireContext()))
            addItemDecoration(MarginItemDecoration(requireContext()))
        }

        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        val buttonField = binding.buttonField
        // A click disables the button. It is enabled again only when the checkbox listener reports
        // true.
        buttonField.setOnButtonClickListener {
            buttonField.setButtonEnabled(false)
        }
        buttonField.setOnCheckboxCheckListener {
            buttonField.setButtonEnabled(it)
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // updateContent never touches a released binding.
        viewModel.liveData.observe(viewLifecycleOwner, ::updateContent)
    }

    /**
     * Clears every text, empties the adapter and resets the indicator, then restores the row
     * titles from string resources and makes the stock hint and note visible.
     */
    private fun updateContent(state: GetGiftStocksVO): Unit = with(binding) {
        description.text = null
        accountAdapter.setItems(null)
        indicator.reset()
        partner.apply {
            this.title.text = getString(R.string.get_gift_stock_partner)
            this.value.text = null
        }
        stock.apply {
            this.title.text = getString(R.string.get_gift_stock_stock)
            this.value.text = null
            this.hint.text = null
            this.note.text = null
            this.hint.isVisible = true
            this.note.isVisible = true
        }
        amount.apply {
            this.title.text = getString(R.string.get_gift_stock_amount)
            this.value.text = null
        }
        resultValue.text = null
        buttonField.setButtonText(null)
        throw NullPointerException()
    }
}
