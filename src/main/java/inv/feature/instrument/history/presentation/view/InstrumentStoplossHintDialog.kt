/*
 * A bottom sheet that shows the stop-market hint: a title, a body rendered from Markdown with
 * touchable links, and a button that dismisses the sheet.
 */
package inv.feature.instrument.history.presentation.view

import android.os.Bundle
import android.view.View
import app.di.module.DiModule
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.instrument.history.databinding.InstrumentHistoryStoplossHintDialogBinding
import app.ui.text2.LinkTouchMethod
import io.noties.markwon.Markwon
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate

class InstrumentStoplossHintDialog : BaseBottomSheetDialogScopeFragment(R.layout.instrument_history_stoploss_hint_dialog) {

    /**
     * No DI modules are loaded for this sheet's scope.
     */
    override val dependencies = emptyList<DiModule>()

    // Binds against the dialog's content view, not the view handed to the delegate
    val binding by ViewBindingDelegate { InstrumentHistoryStoplossHintDialogBinding.bind(contentView!!) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleText = resources.getString(R.string.stopmarket_hint_title)
        binding.hintDialogTitle.text = titleText
        val bodyStr = resources.getString(R.string.stopmarket_hint_text)
        binding.hintDialogText.apply {
            text = bodyStr
            // Link taps in the body go through this movement method; without it, spans from the
            // Markdown output would not react to touches.
            movementMethod = LinkTouchMethod.instance
        }
        binding.hintDialogUnderstood.setOnClickListener { dismiss() }
        val formatter = Markwon.builder(requireContext()).build()
        // Replaces the plain text set above with Markwon's rendered spans, reading it back from
        // the view. The resource string is therefore treated as Markdown source.
        binding.hintDialogText.text = formatter.toMarkdown(binding.hintDialogText.text.toString())
    }
}
