/*
 * Shows a bottom-sheet hint about stop orders. Its title and body switch to stop-market wording
 * when the resource provider reports that mode as enabled. Once the view is created, the binding
 * is filled and the body's Markdown is rendered, and the single button closes the sheet.
 */
package ru.melrano.sberinvestor.market.view.history.hint

import android.os.Bundle
import android.view.View
import io.noties.markwon.Markwon
import app.view.binding.StoplossHintDialogBinding
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import app.ui.text2.LinkTouchMethod
import provider.ResourceProvider
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.di.MarketFeatureApi
import app.clicks2.ViewBindingDelegate

/**
 * Диалог с подсказкой по стоп-заявкам
 */
class StoplossHintDialog constructor(
) : BaseBottomSheetDialogScopeFragment(R.layout.fmt_stoploss_hint_dialog) {

    override val dependencies = listOf(MarketFeatureApi.instance)
    private val binding by ViewBindingDelegate { StoplossHintDialogBinding.bind(contentView) }
    private val settings by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved from the fragment's DI scope on first use; an unsynchronized lazy is enough
        // because it is only read from onViewCreated.
        scope.get<ResourceProvider>(ResourceProvider::class, null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.init()
    }

    private fun StoplossHintDialogBinding.init() {
        if (settings.isStopMarketEnabled()) {
            title.text = resources.getString(R.string.stopmarket_hint_title)
            text.text = resources.getString(R.string.stopmarket_hint_text)
        } else {
            title.text = resources.getString(R.string.stoploss_hint_title)
            text.text = resources.getString(R.string.stoploss_hint_text)
        }
        // Lets links in the rendered text respond to touches.
        text.movementMethod = LinkTouchMethod
        understood.setOnClickListener { dismiss() }
        // Must come after the strings are set, because markfont parses whatever the text view
        // currently holds as Markdown.
        markfont()
    }

    /**
     * Форматируем текст подсказки
     */
    private fun markfont() {
        val markwon = Markwon.builder(requireContext()).build()
        with(binding.text) {
            text = markwon.toMarkdown(text.toString())
        }
    }

    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
