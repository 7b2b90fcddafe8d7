/*
 * Sets up the collapsing toolbar of the participation screen. It adds back navigation, a fixed
 * title and an offset listener that receives this delegate. The subtitle shows the company name
 * only while the collapsing image is fully faded and is cleared otherwise. updateSubtitle is
 * re-run whenever the instrument or progress state changes.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates

import androidx.fragment.app.Fragment
import app.buyback.AppBarOffsetListener
import inv.feature.corpactionsbuybacks.impl.presentation.participate.BuybackParticipateViewModel
import ru.melrano.investor.R
import screen.ParticipateBuybackScreenBinding

/**
 * Делегат, отвечающий за настройку панели заголовка
 *
 * @see BuybackParticipateFragment
 * @see BuybackParticipateViewModel
 */
class ToolBarDelegate(
    private val viewModel: BuybackParticipateViewModel,
    @JvmField internal val binding: ParticipateBuybackScreenBinding
) {

    fun bindFragment(fragment: Fragment) {
        binding.apply {
            toolbar.setNavigationOnClickListener {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // The collapsing layout's own title is turned off, so only the toolbar's title set
            // below shows.
            collapsingToolbarLayout.isTitleEnabled = false
            collapsingToolbarImage.setBottomPartVisible(false)
            appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this@ToolBarDelegate))
            toolbar.setTitle(R.string.corp_action_participate_title)
        }
        viewModel.apply {
            instrumentState.observe(fragment.viewLifecycleOwner) {
                updateSubtitle()
            }
            progressState.observe(fragment.viewLifecycleOwner) {
                updateSubtitle()
            }
            instrumentState.observe(fragment.viewLifecycleOwner, ToolBarDelegateSubscribeUI1(this@ToolBarDelegate))
            loadState.observe(fragment.viewLifecycleOwner, ToolBarDelegateSubscribeUI2(this@ToolBarDelegate))
        }
    }

    fun updateSubtitle() {
        val title =
            if (binding.collapsingToolbarImage.alpha == 0F) {
                viewModel.melteNor?.companyName?.toString().orEmpty()
            } else {
                ""
            }
        // Comparing first means the several observers that call this don't reassign identical
        // text.
        if (binding.toolbar.subtitle != title) {
            binding.toolbar.subtitle = title
        }
    }
}
