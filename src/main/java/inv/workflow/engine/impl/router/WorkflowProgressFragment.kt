/*
 * Fragment that only inflates the loading layout and holds no logic.
 */
package inv.workflow.engine.impl.router

import androidx.fragment.app.Fragment
import ru.melrano.investor.R

internal class WorkflowProgressFragment : Fragment(R.layout.wf2_loading_fragment)
