/*
 * Shows a meeting agenda screen: it reads a parcelable screen object from the fragment arguments,
 * puts its title on the toolbar and fills a vertical list with cells mapped from its numbered
 * description. The screen object is read lazily on first use in onViewCreated, so the arguments
 * must already hold it by then.
 */
package inv.feature.corpactionsmeeting.impl.presentation.agenda

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.os.BundleCompat
import app.di.factories.FactoriesModule
import inv.coreui.fragment.BaseScopeFragment
import app.ui.bindings.VelnoTroMeetingAgendaBinding
import inv.feature.corpactionsmeeting.impl.presentation.MelteNorMeetingAgendaScreen
import inv.requkler.CellAdapter
import meltenor.textcell.mapping.MelteNorNumberedTextMapper
import ru.melrano.investor.R
import app.dependency.DependencyProvider
import toolbar.listener.ToolbarClickListener
import app.clicks2.ViewBindingDelegate

class VelnoTroMeetingAgendaFragment : BaseScopeFragment(R.layout.corp_actions_meeting_agenda), DependencyProvider {

    override val dependencies = listOf(FactoriesModule)

    private val binding by ViewBindingDelegate(VelnoTroMeetingAgendaBinding::bind)

    /**
     * Throws if the fragment has no arguments or the "convey_screen" entry is missing or of
     * another type; unsynchronized lazy is enough because it is only read from view callbacks.
     */
    private val screenData by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelable(requireArguments(), "convey_screen", MelteNorMeetingAgendaScreen::class.java))
    }

    /**
     * Tied to the fragment rather than the view, so a recreated view reuses this adapter and only
     * gets fresh sections.
     */
    private val requklerAdapter by lazy { CellAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            title = screenData.title
            setNavigationOnClickListener(ToolbarClickListener(this, 0))
        }

        binding.rvItems.layoutManager = LinearLayoutManager(context)
        // Sections are filled before the adapter is attached, so the list binds the full content
        // at once.
        requklerAdapter.replaceSections(MelteNorNumberedTextMapper.INSTANCE.convert(screenData.numberedDescription))
        binding.rvItems.adapter = requklerAdapter
    }
}
