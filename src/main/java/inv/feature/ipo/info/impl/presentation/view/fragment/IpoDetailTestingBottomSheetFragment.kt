/*
 * Shows a bottom sheet whose description is rendered from a markdown string resource, and whose
 * button starts testing. In onViewCreated, a Markwon renderer is built with a link plugin, so
 * tapping any link opens a tutorial screen. The start button's click is handed to
 * ClickActionHandler. Dialog data is read lazily from the fragment arguments.
 */
package inv.feature.ipo.info.impl.presentation.view.fragment

import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.history.impl.presentation.view.ClickActionHandler
import inv.feature.ipo.info.impl.databinding.IpoDetailBottomSheetParticipationBinding
import inv.feature.ipo.info.impl.di.IpoFeatureImpl
import inv.feature.ipo.info.impl.presentation.navigation.IpoDetailTestingDialog
import kotlin.LazyThreadSafetyMode
import app.text.links.LinkTextRenderer
import io.noties.markwon.Markwon
import ru.melrano.investor.R
import share.app.navigation.TutorialsScreen
import app.clicks2.ViewBindingDelegate
import app.currency3.UiHelpers

internal class IpoDetailTestingBottomSheetFragment :
    BaseBottomSheetDialogScopeFragment(R.layout.ipo_detail_bottom_sheet_participation) {

    override val dependencies = listOf(IpoFeatureImpl)

    /**
     * Throws on first access if the arguments lack a parcelable of this type under
     * "convey_dialog". NONE mode skips locking, so this must not be first read from two threads at
     * once.
     */
    val dialogData: IpoDetailTestingDialog by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", IpoDetailTestingDialog::class.java)
        )
    }

    /**
     * Binds to contentView rather than the lambda's view argument, and the !! throws if
     * contentView is still null on first access.
     */
    private val binding: IpoDetailBottomSheetParticipationBinding by ViewBindingDelegate { _: View ->
        IpoDetailBottomSheetParticipationBinding.bind(contentView!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val descriptionString =
            getString(R.string.ipo_details_compound_instrument_test_description)
        // Plugins must be added before build(), because the built Markwon only uses plugins
        // registered beforehand.
        val markwonBuilder = Markwon.builder(requireContext())
        // Any link in the description opens the product tutorial
        markwonBuilder.usePlugin(LinkTextRenderer(requireContext()) {
            UiHelpers.openTutorial(this, TutorialsScreen.ProductScreen(9))
        })
        val markwon = markwonBuilder.build()
        markwon.setMarkdown(binding.description, descriptionString)
        binding.startButton.text = getString(R.string.difficult_instrument_start_testing)
        // Click handling is passed to ClickActionHandler with this fragment and the value 15.
        binding.startButton.setOnClickListener(ClickActionHandler(this, 15))
    }
}
