/*
 * Shows a bottom-sheet dialog that reads its screen object from the fragment arguments and fills
 * the logo, title, description and two buttons according to that screen's DifficultType. Each
 * button tap and each dismissal is reported to the parent fragment manager as a fragment result
 * with an empty bundle, so listeners tell events apart only by the result key. Testing and
 * Qualification each use their own key for the first button and for their default texts. Both
 * types share the second button's key. Any other type leaves the inflated views untouched and
 * attaches no listeners.
 */
package inv.feature.infoservice.common.presentation.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import androidx.core.os.bundleOf
import coil.load
import app.di10.ServiceModule
import inv.convey.screen.FragmentDialog
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.infoservice.common.databinding.InfoserviceCommonDifficultDialogBinding
import inv.feature.infoservice.common.presentation.navigation.DifficultType
import inv.feature.infoservice.common.presentation.navigation.InfoServiceDifficultInstrumentScreen
import ru.melrano.investor.R
import app.clicks2.ClickListeners
import app.clicks2.ViewBindingDelegate
import kotlin.reflect.KProperty
import bundle.BundleBuilder

internal class DifficultInstrumentDialog : BaseBottomSheetDialogScopeFragment(R.layout.infoservice_common_difficult_dialog) {

    override val dependencies = listOf(ServiceModule)

    // The bottom sheet inflates its layout into its own content view, so bind to that instead of the passed view.
    private val binding by ViewBindingDelegate {
        InfoserviceCommonDifficultDialogBinding.bind(contentView!!)
    }

    /**
     * The screen is read once, on first access, so arguments must already be set. requireNotNull
     * throws if the "convey_dialog" entry is missing or is not this screen class. NONE skips
     * locking, so only touch this from one thread.
     */
    private val screenData: FragmentDialog by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", InfoServiceDifficultInstrumentScreen::class.java))
    }

    /**
     * The cast cannot fail, because screenData was read with this exact class.
     */
    val screen get() = screenData as InfoServiceDifficultInstrumentScreen

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // onDismiss posts this result on every dismissal, in addition to any button result sent
        // earlier.
        bundleOf()
            .also {
                parentFragmentManager.setFragmentResult("InfoServiceDifficultInstrumentScreenDismiss", it)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The screen type decides both the default strings and the result keys. A type that
            // matches neither branch gets no texts and no click handling.
            when (screen.type) {
                is DifficultType.Testing -> {
                    logo.load(R.drawable.ic_160_pro)
                    title.text = getString(R.string.infoservice_common_title_testing)
                    description.text = getString(R.string.infoservice_common_description_testing)
                    // A non-null btnOneText from the screen overrides the type's default label.
                    // Null falls back to the string resource.
                    btnOne.text = screen.btnOneText ?: getString(R.string.infoservice_common_btn_one_testing)
                    // The throttled listener only posts the result; nothing here closes the sheet,
                    // so closing is up to whoever receives the result.
                    ClickListeners.setThrottledClickListener({
                        bundleOf()
                            .also {
                                parentFragmentManager.setFragmentResult("InfoServiceDifficultInstrumentScreenTesting", it)
                            }
                    }, btnOne)
                    btnTwo.text = screen.btnTwoText ?: getString(R.string.infoservice_common_btn_two_testing)
                    ClickListeners.setThrottledClickListener({
                        bundleOf()
                            .also {
                                // This key is the same for Testing and Qualification, so a
                                // listener cannot learn the type from a second-button tap.
                                parentFragmentManager.setFragmentResult("InfoServiceDifficultInstrumentScreen", it)
                            }
                    }, btnTwo)
                }

                is DifficultType.Qualification -> {
                    logo.load(R.drawable.ic_160_qual)
                    title.text = getString(R.string.infoservice_common_title_qualification)
                    description.text = getString(R.string.infoservice_common_description_qualification)
                    btnOne.text = screen.btnOneText ?: getString(R.string.infoservice_common_btn_one_qualification)
                    ClickListeners.setThrottledClickListener({
                        bundleOf()
                            .also {
                                parentFragmentManager.setFragmentResult("InfoServiceDifficultInstrumentScreenQualification", it)
                            }
                    }, btnOne)
                    btnTwo.text = screen.btnTwoText ?: getString(R.string.infoservice_common_btn_two_qualification)
                    ClickListeners.setThrottledClickListener({
                        bundleOf()
                            .also {
                                parentFragmentManager.setFragmentResult("InfoServiceDifficultInstrumentScreen", it)
                            }
                    }, btnTwo)
                }

                else -> {}
            }
        }
    }

    companion object {
        /** The delegated properties: binding, screenData, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(DifficultInstrumentDialog::binding, DifficultInstrumentDialog::screenData)
    }
}
