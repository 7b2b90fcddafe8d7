/*
 * Shows the participation screen as one recycler view with three sections. Four delegates are
 * attached when the fragment is built, and they reach those sections through getSection. Once the
 * view exists, it reads the screen arguments and asks the view model to load the info. It then
 * opens an order bottom sheet whenever the view model emits order details and mirrors the view
 * model's enabled flag onto the continue button. It also clears input focus on outside taps and
 * pads the root above the system bars.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.fragments

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import app.cells.Cell
import app.cells.HeaderedItemList
import di.meltenor.modules.MelteNorModule
import feature.DependencyProvider
import app.feature.FormatSettings
import inv.coreui.extensions.attachDelegates
import inv.coreui.extensions.setTouchListener
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.dcm.initial.info.impl.databinding.LegacyIboParticipationFragmentLayoutBinding
import inv.feature.dcm.initial.info.impl.presentation.legacy.order.screens.IboOrderBottomSheetScreen
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.fragments.delegates.AccountSectionFragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.fragments.delegates.HeaderFragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.fragments.delegates.InputSectionFragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.fragments.delegates.ResultSectionFragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.models.IboParticipationSectionType
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.screens.IboParticipationScreen
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.viewmodels.IboParticipationViewModel
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import unnamed.findConveyRouterInParents
import unnamed.showDialog
import app.clicks2.ViewBindingDelegate

internal class IboParticipationFragment(layoutRes: Int = R.layout.legacy_ibo_participation_fragment_layout) :
    BaseScopeFragment(layoutRes),
    DependencyProvider,
    FormatSettings {

    /**
     * Only grouping is set explicitly to true; every other format setting returns null.
     */
    override fun getShowCurrency(): Boolean? = null
    override fun isGroupingUsed(): Boolean = true
    override fun getTrimZeros(): Boolean? = null
    override fun getDecimalDigits(): Int? = null
    override fun getMaxDigits(): Int? = null

    override val dependencies = listOf(MelteNorModule)

    val binding by ViewBindingDelegate(LegacyIboParticipationFragmentLayoutBinding::bind)

    /**
     * requireArguments throws if no arguments were set, and requireNotNull throws if the bundle
     * holds no IboParticipationScreen under "convey_screen". The NONE mode does no locking, so the
     * value must only be read from the main thread.
     */
    internal val screenData: IboParticipationScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", IboParticipationScreen::class.java)
        )
    }
    private val viewModel by viewModel<IboParticipationViewModel>()

    private val adapter = CellAdapter()

    /**
     * mapOf keeps insertion order, so values() yields ACCOUNT, INPUT, RESULT, and that is the
     * order the sections appear in the list.
     */
    private val sectionsByType = mapOf<IboParticipationSectionType, Cell>(
        IboParticipationSectionType.ACCOUNT to HeaderedItemList(),
        IboParticipationSectionType.INPUT to HeaderedItemList(),
        IboParticipationSectionType.RESULT to HeaderedItemList(),
    )

    /**
     * The cast is unchecked, so asking for the wrong cell type fails with ClassCastException at
     * the caller's use site. getValue throws NoSuchElementException for a type missing from the
     * map.
     */
    @Suppress("UNCHECKED_CAST")
    fun <C : Cell> getSection(
        type: IboParticipationSectionType,
    ): C {
        return sectionsByType.getValue(type) as C
    }

    init {
        // The delegates get this fragment while it is still being constructed, so they can only
        // use it lazily, for example through getSection once the view exists.
        attachDelegates(
            AccountSectionFragmentDelegate(this),
            HeaderFragmentDelegate(this),
            InputSectionFragmentDelegate(this),
            ResultSectionFragmentDelegate(this),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            recyclerView.adapter = adapter

            adapter.replaceSections(sectionsByType.values.toList())

            // This runs on every view creation, so returning to the fragment from the back stack
            // reloads the info.
            viewModel.loadParticipationInfo(screenData.details, screenData.accountInfo)

            // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so no
            // dialog is opened from a dead view.
            viewModel.orderDetailsLiveEvent.observe(viewLifecycleOwner) { orderDetails ->
                findConveyRouterInParents().showDialog(
                    IboOrderBottomSheetScreen(orderDetails),
                )
            }

            // Collection runs in the view lifecycle scope. It is cancelled when the view is
            // destroyed, not when the fragment stops.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.continueButtonMustBeEnabled
                    .collect { enabled ->
                        binding.continueButton.isEnabled = enabled
                    }
            }

            // Tapping outside the focused input clears its focus and hides the keyboard.
            setTouchListener { event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // currentFocus may be null; the EditText check also filters that case out.
                    val view = requireActivity().currentFocus
                    if (view is EditText) {
                        val outRect = Rect()
                        view.getGlobalVisibleRect(outRect)
                        // For example, if the field's visible rect spans y 200 to 320 and the tap
                        // lands at y 500, the tap counts as outside. Taps inside the field keep
                        // focus.
                        if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            if (view.hasFocus()) {
                                view.clearFocus()
                                // Flag 0 hides the keyboard without any special hide flags.
                                if (view.context != null) {
                                    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                        .hideSoftInputFromWindow(view.windowToken, 0)
                                }
                            }
                        }
                    }
                }
            }

            continueButton.setOnClickListener {
                viewModel.onClickContinue()
            }

            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.root.updatePadding(bottom = systemBars.bottom)
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        }
    }
}
