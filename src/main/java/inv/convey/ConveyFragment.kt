/*
 * Hosts a navigation state store and renders its RootNavState into child fragments inside a
 * container view that the fragment creates itself. The host calls start after onCreate. start
 * builds the render and initializes the store, and if onCreate received a saved bundle it
 * overwrites the state and rebuilds the dialog and stack renders from that bundle before rendering
 * begins. onSaveInstanceState writes the container id, the state and the render state under the
 * keys start reads back.
 */
package inv.convey

import app.navstate.NavAction
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import app.bundle.BundleCompat
import inv.convey.render.ConveyRootNavRender
import inv.convey.render.renderFrom
import inv.convey.state.RootNavState
import kotlin.reflect.KClass
import app.fragment.mapping.FragmentMapper
import app.fragment.mapping.IdentityFragmentMapper
import app.navigation4.Reducer
import app.command.FragmentStackHandler
import navstate.NavStateStoreImpl
import androidx.activity.addCallback
import unnamed.CommonUtils2

public class ConveyFragment : Fragment(), ConveyHost {

    val navDriveOwner = NavStateStoreImpl()
    override fun getState(): RootNavState =
        navDriveOwner.state

    private lateinit var rootNavRender: ConveyRootNavRender
    /**
     * Stays -1 until onCreate, then is kept across recreation so restored child fragments find
     * their container by the same id.
     */
    private var containerId: Int = -1
    /**
     * Held from onCreate until start consumes it, then cleared so a later start does not restore
     * again.
     */
    private var pendingState: Bundle? = null
    override fun reset() {
        navDriveOwner.reset()
    }

    override fun start(
        reducer: Reducer<RootNavState>,
        initial: RootNavState,
        providedValues: Map<KClass<*>, Any>)
    {
        // Requires onCreate to have run, since it sets containerId and pendingState; an earlier
        // call throws IllegalStateException.
        check(lifecycle.currentState >= Lifecycle.State.CREATED)
        // Falls back to IdentityFragmentMapper when no FragmentMapper is provided or the value has
        // another type.
        val fragmentMapper = providedValues[FragmentMapper::class] as? FragmentMapper ?: IdentityFragmentMapper
        rootNavRender = ConveyRootNavRender(
            containerId,
            requireContext().classLoader,
            childFragmentManager,
            this,
            fragmentMapper
        )
        // Must run before restoring, because the check below needs the reducer and restoring
        // writes into stateFlow.
        navDriveOwner.init(reducer, initial, providedValues)
        // Restores the state and the dialog and stack renders saved in onSaveInstanceState
        pendingState?.let { savedState ->
            check(navDriveOwner.reducer != null) { "NavDriveOwner was not initialized" }
            // If no state was saved, the initial state passed to start remains.
            val restoredState = BundleCompat.getParcelableCompat(savedState, "convey_state", RootNavState::class.java)
            if (restoredState != null) {
                navDriveOwner.stateFlow.value = restoredState
            }
            val dialogRender = rootNavRender.dialogRender
            val dialogTag = savedState.getString("convey_dialog_render_state")
            dialogRender.currentTag = dialogTag
            // A non-null tag means the dialog fragment must already be in the fragment manager, or
            // requireNotNull throws; the observer is added again because observers are not kept in
            // the bundle.
            if (dialogTag != null) {
                val fragment = requireNotNull(dialogRender.fragmentManager.findFragmentByTag(dialogTag))
                fragment.lifecycle.addObserver(dialogRender.lifecycleObserver)
            }
            rootNavRender.currentStack = savedState.getInt("convey_root_current_stack")
            val stacks = rootNavRender.stacks
            // Stacks are rebuilt from scratch: each one gets a fresh FragmentStackHandler built
            // from the render's own container, loader, manager and mapper.
            stacks.clear()
            val stackBundles: Array<Bundle>? = BundleCompat.getParcelableArrayCompat(savedState) as Array<Bundle>?
            if (stackBundles != null) {
                for (stackBundle in stackBundles) {
                    val stackId = stackBundle.getInt("convey_root_stack_id")
                    val stackRoot = stackBundle.getString("convey_root_stack_root")
                    val stackHandler = FragmentStackHandler(
                        rootNavRender.containerId,
                        rootNavRender.classLoader,
                        rootNavRender.fragmentManager,
                        rootNavRender.fragmentMapper
                    )
                    // A stack with no saved screen ids starts empty.
                    stackHandler.screenIds =
                        stackBundle.getStringArray("convey_stack_render_state")?.toList() ?: emptyList()
                    stacks[stackId] = ConveyRootNavRender.RootStack(stackRoot, stackHandler)
                }
            }
        }
        pendingState = null
        // Rendering starts only after restoring, so the first render already sees the restored
        // state and stacks.
        renderFrom(rootNavRender, navDriveOwner.stateFlow, lifecycle)
    }

    override fun dispatch(action: NavAction) {
        navDriveOwner.dispatch(action)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("convey_container", containerId)
        // rootNavRender exists only after start; if the fragment is saved before then, only the
        // container id is written.
        if (::rootNavRender.isInitialized) {
            outState.putParcelable("convey_state", state)
            rootNavRender.saveState(outState)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When a bundle exists, getInt never yields null, so a missing key gives 0 instead of a
        // generated id.
        containerId = savedInstanceState
            ?.getInt("convey_container")
            ?: View.generateViewId()
        pendingState = savedInstanceState
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Owned by this fragment, so the callback is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            CommonUtils2.goBack(this@ConveyFragment)
        }
        val ft = parentFragmentManager.beginTransaction()
        ft.setPrimaryNavigationFragment(this)
        // commitAllowingStateLoss avoids an exception when the parent's state has already been
        // saved.
        ft.commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The render places child fragments into this bare container through containerId.
        return FragmentContainerView(requireContext()).apply {
            id = containerId
        }
    }
}
