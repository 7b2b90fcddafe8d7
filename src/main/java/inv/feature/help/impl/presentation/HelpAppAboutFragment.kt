/*
 * Shows an about-app screen with a list of document links, an optional rate-and-share cell and a
 * version badge styled from the in-app update check. onViewCreated sets up the toolbar and fills
 * both sections of one CellAdapter. It then collects two view-model flows on the view lifecycle
 * scope. The version string is stored in shareText for the share action, and each update result
 * drives an analytics event plus the badge, hint and update button. Tapping a document opens its
 * link, or shows an alert when the link is empty.
 */
package inv.feature.help.impl.presentation

import app.accessibility3.SelectedStateDelegate
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.cells.ItemClickListener
import app.cells.HeaderedItemList
import app.feature.DependencyProvider
import help.flags.HelpFeatureFlags
import inv.coreui.extensions.openInBrowserSafely
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.help.impl.analytics.VersionStatus
import inv.feature.help.impl.databinding.HelpAppAboutFragmentBinding
import inv.feature.help.impl.di.HelpFeatureImpl
import inv.feature.help.impl.presentation.cell.AppAboutDocCell
import inv.feature.help.impl.presentation.cell.RateShareCell
import inv.feature.inappupdate.api.domain.model.InAppUpdate
import inv.requkler.CellAdapter
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import store.StoreManager
import ru.pellalor.nova.core.view.alert.DesignRichAlertData
import ru.pellalor.nova.core.view.alert.DesignRichAlertDialogFragment
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import com.google.android.material.internal.ToolbarUtils
import help.analytics.HelpAnalytics
import app.version.AppVersion
import app.clicks2.ViewBindingDelegate
import kotlin.reflect.KProperty

internal class HelpAppAboutFragment : BaseScopeFragment(R.layout.help_app_about_fragment), DependencyProvider {

    override val dependencies: List<HelpFeatureImpl> = listOf(HelpFeatureImpl)
    private val binding by ViewBindingDelegate(HelpAppAboutFragmentBinding::bind)

    /**
     * These lazies skip synchronization, so their first read must stay on one thread. Here every
     * read comes from lifecycle or click callbacks on the main thread.
     */
    private val appSettings by lazy(LazyThreadSafetyMode.NONE) { scope.get<HelpFeatureFlags>() }
    private val viewModel by viewModel<HelpAppAboutViewModel>()
    private val rateUseCase by lazy(LazyThreadSafetyMode.NONE) { scope.get<StoreManager>() }
    private val analytics by lazy(LazyThreadSafetyMode.NONE) { scope.get<HelpAnalytics>() }
    /**
     * The two sections are added to the shared adapter in the order docs then rate/share, which
     * fixes their order on screen.
     */
    private val docsAdapter = HeaderedItemList()
    private val rateShareAdapter = HeaderedItemList()

    /**
     * Stays empty until the version flow emits. Until then the share button does nothing because
     * of the blank check in onShareButtonClick.
     */
    private var shareText = ""

    /**
     * Built once, at field initialization, so the same adapter and sections survive view
     * recreation while onViewCreated rebinds them to the new list.
     */
    private val adapter = CellAdapter().apply {
        addSection(docsAdapter)
        addSection(rateShareAdapter)
        clickListener = ItemClickListener { item, _, _ ->
            if (item is AppAboutDocCell) {
                val fragment = this@HelpAppAboutFragment
                // A document with an empty link gets a not-found alert with a single positive
                // button instead of a browser launch.
                if (item.model.link.isEmpty()) {
                    DesignRichAlertDialogFragment.show(
                        fragment,
                        DesignRichAlertData(
                            title = fragment.getString(R.string.help_app_about_link_not_found_alert_title),
                            message = fragment.getString(R.string.help_app_about_link_not_found_alert_message),
                            imageRes = R.drawable.ds_ill_256_not_found,
                            buttonSet = mutableListOf(
                                DesignRichAlertData.Buttons.Positive(
                                    fragment.getString(R.string.help_app_about_link_not_found_alert_button_text)
                                )
                            ),
                        ),
                        "DesignRichAlertDialogFragment",
                    )
                } else {
                    fragment.openInBrowserSafely(url = item.model.link)
                }
            }
        }
    }
    private val versionInfo by lazy(LazyThreadSafetyMode.NONE) { scope.get<AppVersion>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.run {
            title = getString(R.string.help_app_about_header)
            setNavigationOnClickListener { requireActivity().finish() }
            // The toolbar title view may not be found, in which case no accessibility delegate is
            // attached.
            ToolbarUtils.getTitleTextView(this)?.let { title ->
                ViewCompat.setAccessibilityDelegate(title, SelectedStateDelegate())
            }
        }
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(context)

        // Takes a one-time snapshot of the documents, so later changes to the flow are not
        // reflected in the list.
        val documents = viewModel.documents.value
        // The second cell argument is true for every document except the last. For example, three
        // documents give true, true, false.
        docsAdapter.replaceWithDiff(
            documents.mapIndexed { index, doc ->
                AppAboutDocCell(
                    model = doc,
                    index != documents.lastIndex,
                )
            },
            true,
        )
        // The feature flag is read once per view creation. When it is off, the section is cleared
        // so that a reused adapter does not keep an old cell.
        if (appSettings.isRateAndShare) {
            rateShareAdapter.replaceItems(listOf(RateShareCell(::onRateButtonClick, ::onShareButtonClick)))
        } else {
            rateShareAdapter.clear()
        }
        // collectLatest runs on the view lifecycle scope, so collection stops when the view is
        // destroyed and restarts on the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.version.collectLatest { version -> shareText = version }
        }

        // Version badge, hint and update button reflect the in-app update check result
        viewModel.updateResult
            .onEach { result ->
                analytics.onAboutAppShown(
                    when (result) {
                        // UP_TO_DATE maps to green and UPDATE_REQUIRED to grey. Any other result
                        // falls through to orange, and the badge colours below follow the same
                        // three-way split.
                        InAppUpdate.Result.UP_TO_DATE -> VersionStatus.GREEN
                        InAppUpdate.Result.UPDATE_REQUIRED -> VersionStatus.GREY
                        else -> VersionStatus.ORANGE
                    }
                )
                // The badge is only made visible once the first update result arrives, and then
                // shows the installed version name.
                binding.badge.isVisible = true
                binding.badge.text = getString(R.string.help_app_about_version, versionInfo.name)
                binding.badge.backgroundTintList = ColorStateList.valueOf(
                    ThemeAttrs.resolveColor(
                        when (result) {
                            InAppUpdate.Result.UP_TO_DATE -> R.attr.ds_investorBadgeBackgroundSuccess
                            InAppUpdate.Result.UPDATE_REQUIRED -> R.attr.ds_investorBadgeBackgroundNeutral
                            else -> R.attr.ds_investorBadgeBackgroundWarning
                        }, requireContext()
                    )
                )
                binding.badge.setTextColor(
                    when (result) {
                        InAppUpdate.Result.UP_TO_DATE -> ThemeAttrs.resolveColor(R.attr.ds_textBrand1, requireContext())
                        InAppUpdate.Result.UPDATE_REQUIRED -> ThemeAttrs.resolveColor(R.attr.ds_textColorSecondary, requireContext())
                        else -> ThemeAttrs.resolveColor(R.attr.ds_textWarning, requireContext())
                    }
                )
                // The hint and the update button are both hidden only when the app is up to date.
                // For any other result they appear, with a warning text for UPDATE_REQUIRED and an
                // error text otherwise.
                binding.versionHint.isVisible = result != InAppUpdate.Result.UP_TO_DATE
                binding.versionHint.text = when (result) {
                    InAppUpdate.Result.UP_TO_DATE -> ""
                    InAppUpdate.Result.UPDATE_REQUIRED -> getString(R.string.help_app_about_version_warning_text)
                    else -> getString(R.string.help_app_about_version_error_text)
                }
                binding.updateButton.isVisible = result != InAppUpdate.Result.UP_TO_DATE
                binding.updateButton.setOnClickListener {
                    rateUseCase.showSuggestRateDialog(this, null)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Logs the click before opening the store rating dialog. The dialog is given this fragment as
     * its host.
     */
    private fun onRateButtonClick() {
        analytics.onAboutAppRateClick()
        rateUseCase.showSuggestRateDialog(this, null)
    }

    private fun onShareButtonClick() {
        analytics.onAboutAppShareClick()
        // Does nothing while the version text is still blank. The analytics event above is logged
        // either way.
        if (shareText.isNotBlank()) {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareText)
            }
            // Wraps the plain-text send intent in a chooser, so the user picks the target app on
            // every share.
            startActivity(Intent.createChooser(intent, requireContext().getString(R.string.ds_share)))
        }
    }

    companion object {
        /** The delegated properties: binding, appSettings, viewModel, rateUseCase, analytics, versionInfo, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(HelpAppAboutFragment::binding, HelpAppAboutFragment::appSettings, HelpAppAboutFragment::viewModel, HelpAppAboutFragment::rateUseCase, HelpAppAboutFragment::analytics, HelpAppAboutFragment::versionInfo)
    }
}
