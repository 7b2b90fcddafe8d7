/*
 * Shows a referral progress screen: header texts and a list of cells filled from a load result, a
 * collapsing header that switches status bar icons and the navigation icon tint by collapse state,
 * and a share action that opens the system chooser. The view model drives it through two LiveData
 * streams. messagesLive feeds updateContent, which writes the header binding and submits cells to
 * the adapter. events feeds handleShare. The adapter lives as long as the fragment and is attached
 * to each new view in onViewCreated before the observers start.
 */
package inv.feature.promotions.referral.impl.presentation.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.viewModels
import app.clicks2.ViewBindingDelegate
import cells.ContentLoadingViewCell
import app.ui.clicks.FragmentActionHandler
import databinding.FragmentReferralProgressBinding
import databinding.HeaderReferralProgressBinding
import dependency.DependencyProvider
import app.di.module.DiModule
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.CollapseState
import inv.feature.promotions.referral.impl.di.PromotionsReferralFeatureImpl
import inv.requkler.CellAdapter
import listeners.ButtonClickListener
import referral.model.ReferralProgressVO
import navigation.goBack
import navigation.requireRouter
import app.result2.LoadResult
import ru.melrano.investor.R
import app.settings.ThemeSettings
import theme.resolveColorAttr
import utils.isNightMode
import app.viewmodel3.MessagesViewModel

class ReferralProgressFragment : BaseScopeFragment(R.layout.fragment_referral_progress), DependencyProvider {

    private val binding by ViewBindingDelegate(FragmentReferralProgressBinding::bind)

    // The header content is bound inside the collapsing nav bar
    private val bindingHeader by ViewBindingDelegate { binding.referralHeader.bindContent(HeaderReferralProgressBinding::bind) }
    private val viewModel: MessagesViewModel by viewModels()
    /**
     * Resolved lazily without synchronization, so first access must come from one thread; here
     * that is onViewCreated on the main thread.
     */
    private val tracker: ThemeSettings by lazy(LazyThreadSafetyMode.NONE) { scope.get(null, ThemeSettings::class, null) }
    /**
     * Created once per fragment instance, so it outlives each view and is attached to the new list
     * each time onViewCreated runs.
     */
    private val adapter: CellAdapter = CellAdapter().apply { setDecorator(FragmentActionHandler(this@ReferralProgressFragment, 7)) }
    private val contentLoader = ContentLoadingViewCell().apply { progress.setVisible(false) }

    override val dependencies: List<DiModule> = listOf(PromotionsReferralFeatureImpl)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val header = binding.referralHeader
        tracker.isNightTheme
        // Read once per view, so a theme change shows only when the view is recreated.
        val isLightTheme = !header.context.isNightMode()
        val window = requireActivity().window
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        header.setOnScrimStateChangeListener { state: CollapseState ->
            // Dark status bar icons only in the first state and only with a light theme
            val isLightStatusBar = when (state.ordinal) {
                // With a light theme, ordinal 0 gives true, so icons are dark with ds_iconPrimary
                // tint; ordinal 1 gives false, so icons are light with ds_iconConstant tint.
                0 -> isLightTheme
                1 -> false
                else -> throw NoWhenBranchMatchedException()
            }
            // Android 11 and later use the insets controller; older releases set or clear only
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR in the decor view flags and leave the other bits
            // unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insetsController.isAppearanceLightStatusBars = isLightStatusBar
            } else {
                val decorView = requireActivity().window.decorView
                decorView.systemUiVisibility = if (!isLightStatusBar) {
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                } else {
                    decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
            header.setNavigationIconTint(
                if (isLightStatusBar) resolveColorAttr(R.attr.ds_iconPrimary, header.context)
                else resolveColorAttr(R.attr.ds_iconConstant, header.context)
            )
        }

        // The adapter is attached before the observers start, so the first delivered result
        // renders into a list that already has its adapter.
        binding.contentList.adapter = adapter

        with(binding) {
            with(referralHeader) {
                setNavigationOnClickListener { this@ReferralProgressFragment.requireRouter().goBack() }
            }
            with(button) {
                setFirstButtonClickListener(ButtonClickListener(this@ReferralProgressFragment, 7))
            }
        }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed even while the
        // fragment itself remains.
        viewModel.messagesLive.observe(viewLifecycleOwner, ::updateContent)
        viewModel.events.observe(viewLifecycleOwner, ::handleShare)
    }

    private fun updateContent(result: LoadResult) {
        // Failed or loading results are ignored, so the header and list keep their previous
        // content.
        if (!result.isSuccess) return
        // If the value is not a ReferralProgressVO, this cast throws ClassCastException.
        val progress = result.value as ReferralProgressVO
        with(bindingHeader) {
            title.text = progress.title
            descriptionHeader.text = progress.descriptionHeader
            value.text = progress.value
            description.text = progress.description
        }
        val cards = progress.closeReferrals.map {
            ReferralProgressCell(
                iconUrl = it.iconUrl.orEmpty(),
                amount = it.amount,
                name = it.name,
                description = it.description
            )
        }
        adapter.submitListChecked(cards)
    }

    private fun handleShare(text: String) {
        // Sends the text as plain text in EXTRA_TEXT, and the chooser lets the user pick a target
        // app on every share.
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
            startActivity(Intent.createChooser(this, requireContext().getString(R.string.ds_share)))
        }
    }
}
