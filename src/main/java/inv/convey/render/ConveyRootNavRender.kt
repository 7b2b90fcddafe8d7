package inv.convey.render

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import app.command.FragmentStackHandler
import app.fragment.mapping.FragmentMapper
import inv.convey.ConveyFragment
import inv.convey.screen.FragmentDialog
import inv.convey.state.DialogNavState
import inv.convey.state.RootNavState
import inv.convey.state.StackNavState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Renders a [RootNavState] into the child fragments of a [ConveyFragment]: the current stack's
 * screens go into the container, one back-stack entry each, and the first dialog of the queue is
 * shown as a dialog fragment. All stacks share the container, so a stack that stops being the
 * current one takes its screens off it and puts them back when it is selected again.
 */
class ConveyRootNavRender(
    val containerId: Int,
    val classLoader: ClassLoader,
    val fragmentManager: FragmentManager,
    host: ConveyFragment,
    val fragmentMapper: FragmentMapper,
) {
    /**
     * A stack's handler, with the id of the root screen it was last rendered with.
     */
    class RootStack(var root: String?, val handler: FragmentStackHandler)

    val dialogRender = DialogRender(classLoader, fragmentManager, host)

    var currentStack: Int = NO_STACK

    val stacks: MutableMap<Int, RootStack> = LinkedHashMap()

    fun render(state: RootNavState) {
        val stackId = state.currentStackId
        val stackState = state.currentStack
        if (stackId != currentStack) {
            stacks[currentStack]?.handler?.consume(StackNavState.emptyState)
        }
        val stack = stacks.getOrPut(stackId) {
            RootStack(null, FragmentStackHandler(containerId, classLoader, fragmentManager, fragmentMapper))
        }
        currentStack = stackId
        stack.root = stackState.chain.firstOrNull()?.screenId
        stack.handler.consume(stackState)
        // Stacks taken out of the state lose their handlers.
        stacks.keys.retainAll(state.stackStates.keys)
        dialogRender.render(state.dialogState)
    }

    /**
     * Writes what ConveyFragment reads back on recreation: the dialog tag, the current stack and
     * one bundle per stack.
     */
    fun saveState(outState: Bundle) {
        outState.putString("convey_dialog_render_state", dialogRender.currentTag)
        outState.putInt("convey_root_current_stack", currentStack)
        val bundles = stacks.map { (id, stack) ->
            Bundle().apply {
                putInt("convey_root_stack_id", id)
                putString("convey_root_stack_root", stack.root)
                stack.handler.restoreState(this)
            }
        }
        outState.putParcelableArray("convey_root_stack_states", bundles.toTypedArray())
    }

    /**
     * Shows the first dialog of the queue under its dialog id. A dialog fragment that closes by
     * itself (not replaced by a render, and not for a configuration change) takes its dialog off
     * the queue.
     */
    class DialogRender(
        private val classLoader: ClassLoader,
        val fragmentManager: FragmentManager,
        private val host: ConveyFragment,
    ) {
        var currentTag: String? = null

        val lifecycleObserver = LifecycleEventObserver { source: LifecycleOwner, event: Lifecycle.Event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                val fragment = source as DialogFragment
                if (fragment.tag == currentTag && !fragment.requireActivity().isChangingConfigurations) {
                    currentTag = null
                    host.navDriveOwner.popDialog()
                }
            }
        }

        fun render(state: DialogNavState) {
            val dialog = state.queue.firstOrNull() as? FragmentDialog
            val tag = dialog?.dialogId
            if (tag == currentTag) return
            val shown = currentTag?.let { fragmentManager.findFragmentByTag(it) } as? DialogFragment
            currentTag = tag
            if (shown != null) {
                shown.lifecycle.removeObserver(lifecycleObserver)
                shown.dismissAllowingStateLoss()
            }
            if (dialog != null) {
                val fragment = fragmentManager.fragmentFactory.instantiate(classLoader, dialog.fragmentName) as DialogFragment
                fragment.arguments = (fragment.arguments ?: Bundle()).also { it.putParcelable("convey_dialog", dialog) }
                dialog.extras.showDialog()
                fragment.lifecycle.addObserver(lifecycleObserver)
                fragment.show(fragmentManager, tag)
            }
        }
    }

    companion object {
        /** The current stack before the first render. */
        const val NO_STACK = Int.MIN_VALUE
    }
}

/**
 * Renders each state of [stateFlow] while [lifecycle] is at least started.
 */
fun renderFrom(render: ConveyRootNavRender, stateFlow: StateFlow<RootNavState>, lifecycle: Lifecycle) {
    lifecycle.coroutineScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            stateFlow.collect { render.render(it) }
        }
    }
}
