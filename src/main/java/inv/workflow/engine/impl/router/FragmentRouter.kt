package inv.workflow.engine.impl.router

import androidx.fragment.app.FragmentManager
import app.flow.DialogPresenter
import app.flow.FragmentContainerParams
import app.fragments.FragmentParams
import ru.melrano.investor.R

/**
 * The workflow engine's dialog presenter: shows the loading sheet (WorkflowProgressFragment) or a
 * step's screen (WorkflowBasicFragment, which renders the widgets of the current state) in the
 * workflow fragment's container. A step's screen already shown stays and renders the new state.
 */
internal class FragmentRouter : DialogPresenter {

    override fun showFragment(params: FragmentParams, fragmentManager: FragmentManager) {
        if (fragmentManager.findFragmentById(R.id.container) is WorkflowBasicFragment) return
        fragmentManager.beginTransaction()
            .replace(R.id.container, WorkflowBasicFragment(), params.screenType)
            .commit()
    }

    override fun showSheet(params: FragmentContainerParams, fragmentManager: FragmentManager) {
        if (fragmentManager.findFragmentByTag(params.tag) is WorkflowProgressFragment) return
        fragmentManager.beginTransaction()
            .replace(params.containerId, WorkflowProgressFragment(), params.tag)
            .commit()
    }
}
