/*
 * Shows a portfolio section's buttons as one list cell and turns each button click into a URL that
 * the host fragment opens. At construction the delegate puts its HeaderedItemList into the history
 * container. On attach it inserts a ButtonsListCell and collects the view model's messages flow,
 * opening each value as a URL. Clicks emit the link into messageFlow from viewModelScope. For
 * accounts-operations dialog links, the delegate may first fill in the agreement number from the
 * view model's description.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.portfolio.main.composite.impl.presentation.sections.buttons

import android.net.Uri
import app.cells.HeaderedItemList
import app.cells.SingleCellGroup
import app.format4.DescriptionHolder
import inv.coreui.extensions.openUrlSafely
import inv.feature.portfolio.main.composite.common.PortfolioItemType
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioButtonsSection
import inv.feature.portfolio.main.composite.impl.presentation.cells.buttonsSection.ButtonsListCell
import inv.feature.portfolio.main.composite.impl.presentation.fragment.content.PortfolioItemContentPageFragment
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf
import app.portfolio.viewmodel.OperationViewModel
import inv.requkler.cell.CellContainer as HistoryBase
import org.koin.androidx.viewmodel.resolveViewModel
import androidx.lifecycle.viewModelScope

internal class ButtonSectionFragmentDelegate(
    private val fragment: CompositeHost,
    history: HistoryBase,
    private val section: PortfolioButtonsSection,
) : CompositeFragmentDelegate(fragment) {
    /**
     * The host is cast to PortfolioItemContentPageFragment here, so any other host type throws on
     * first use. That first use is when the view model is resolved.
     */
    private val isAggregation: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        (fragment as PortfolioItemContentPageFragment).portfolioItem.type == PortfolioItemType.AGGREGATION
    }
    /**
     * Resolved on first access from this delegate's store and scope, with isAggregation passed as
     * the injected parameter.
     */
    private val viewModel: OperationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            OperationViewModel::class,
            viewModelStore,
            null,
            fragment.fragment.defaultViewModelCreationExtras,
            null,
            scope,
        ) { parametersOf(isAggregation) }
    }
    private val adapter: HeaderedItemList = HeaderedItemList()

    /**
     * The adapter is only installed when the history container is a SingleCellGroup; otherwise
     * nothing attaches it here.
     */
    init {
        (history as? SingleCellGroup)?.setCell(adapter)
    }

    override fun onAttachDelegate() {
        val cell = ButtonsListCell(
            section.data.buttons,
            { button -> handleButtonClick(button) },
        )
        adapter.insert(cell, true)

        // Collection runs in requireCoroutineScope(), so messages are opened only while that scope
        // lives.
        viewModel
            .messages.onEach { fragment.fragment.openUrlSafely(it) }
            .launchIn(requireCoroutineScope())
    }

    private fun ButtonSectionFragmentDelegate.handleButtonClick(button: PortfolioButtonsSection.Button) {
        viewModel.run {
            viewModelScope.launch {
                val needHandleOnLocal = button.link.startsWith("sberinvestor://operation")
                val needHandleReportAccountOperationsDialog = button.link.startsWith("sberinvestor://accountsOperationsDialog")
                // A null result from either branch falls back to the raw link, so every click
                // emits exactly one message.
                val clickTrackingAnalytics = if (needHandleReportAccountOperationsDialog) {
                    listener.onDetailsToggled(enabled)
                    val uri = Uri.parse(button.link)
                    val account = descriptionHolder.getTextOrNull()
                    // Fills in the account's agreement number when the link leaves it blank
                    if (account != null && "agreementNumber" in uri.queryParameterNames && uri.getQueryParameter("agreementNumber").isNullOrBlank()) {
                        val uriResult = runCatching {
                            // The query is rebuilt from scratch in the order of
                            // queryParameterNames, replacing only agreementNumber. For example,
                            // "…?agreementNumber=&x=1" with the text "A1" becomes
                            // "…?agreementNumber=A1&x=1". Repeated names keep only their first
                            // value.
                            val changedUri = uri.buildUpon().clearQuery()
                            uri.queryParameterNames.forEach { param ->
                                if (param == "agreementNumber") {
                                    changedUri.appendQueryParameter("agreementNumber", account)
                                } else {
                                    changedUri.appendQueryParameter(param, uri.getQueryParameter(param))
                                }
                            }
                            changedUri.build().toString()
                        }
                        // Any exception while rebuilding gives null, so the original link is used.
                        uriResult.getOrNull()
                    } else {
                        null
                    }
                } else if (needHandleOnLocal) {
                    listener.onSearchToggled(enabled)
                    null
                } else {
                    null
                }
                messageFlow.emit(clickTrackingAnalytics ?: button.link)
            }
        }
    }

    companion object {
        /**
         * Only a TextDescription yields text; any other kind returns null and leaves the link
         * unchanged.
         */
        internal fun DescriptionHolder.getTextOrNull(): String? = when(val descr = description) {
            is DescriptionHolder.Description.TextDescription -> descr.text
            else -> null
        }
    }
}
