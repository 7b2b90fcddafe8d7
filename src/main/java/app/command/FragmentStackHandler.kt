/*
 * Turns each incoming stack navigation state into fragment back stack operations. It compares the
 * screen ids it last rendered with the new chain and finds the first position where they differ.
 * It pops the old entries from that position and pushes the new screens from it, each screen in
 * its own committed transaction added to the back stack under its screen id. screenIds then holds
 * the new chain for the next comparison.
 */
package app.command

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import app.fragment.mapping.FragmentMapper
import screens.FragmentProvidingScreen
import inv.convey.screen.FragmentScreen
import inv.convey.state.StackNavState
import unnamed.CommonUtils2

class FragmentStackHandler(
    private val containerId: Int,
    private val loader: ClassLoader,
    private val fragmentManager: FragmentManager,
    private val transactionHook: FragmentMapper
) : ParcelableConsumer<Parcelable> {
    /**
     * Ids of the screens last rendered, from bottom to top.
     */
    var screenIds = emptyList<String>()

    override fun consume(parcelable: Parcelable) {
        // Any other Parcelable makes this cast throw ClassCastException.
        parcelable as StackNavState
        val old = this.screenIds
        val new = parcelable.chain

        // An empty new chain with a non-empty old one pops every rendered screen.
        val commands: List<Command> = when {
            old.isEmpty() && new.isEmpty() -> emptyList()
            old.isEmpty() -> listOf(Push(new))
            new.isNotEmpty() -> {
                // Find the first position where the old and new stacks differ.
                var diff: List<Command>? = null
                // Example: old [a, b, c] and new [a, d] match at index 0 and differ at index 1,
                // giving Pop(2) and then Push([d]).
                for (idx in 0 until maxOf(old.size, new.size)) {
                    val oldId = old.getOrNull(idx)
                    val screen = new.getOrNull(idx)?.screenId
                    if (oldId == screen) {
                        continue
                    }
                    diff = when {
                        oldId == null -> listOf(Push(new.subList(idx, new.size)))
                        // The new chain is a shorter prefix of the old one, so only the extra
                        // screens are popped.
                        screen == null -> listOf(Pop(old.size - idx))
                        else -> listOf(Pop(old.size - idx), Push(new.subList(idx, new.size)))
                    }
                    break
                }
                // Identical stacks produce no commands.
                diff ?: emptyList()
            }
            else -> listOf(Pop(old.size))
        }
        if (commands.isNotEmpty()) {
            commands.forEach { command: Command ->
                when (command) {
                    is Pop -> {
                        // Example: with 3 rendered ids, Pop(2) picks index 1, and the inclusive
                        // pop removes that entry and everything above it in one call.
                        val id = this.screenIds[this.screenIds.size - command.count]
                        this.fragmentManager.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    }
                    is Push -> {
                        command.screens.forEach { screen ->
                            when (screen) {
                                is FragmentScreen -> {
                                    val transaction = this.fragmentManager.beginTransaction()
                                    transaction.setReorderingAllowed(true)
                                    val fragment = when {
                                        screen is FragmentProvidingScreen -> {
                                            screen.createFragment()
                                        }
                                        else -> {
                                            val fragmentFactory = this.fragmentManager.fragmentFactory
                                            fragmentFactory.instantiate(this.loader, screen.fragmentName)
                                        }
                                    }

                                    // The screen argument is set before the hook runs and before
                                    // the fragment is added.
                                    CommonUtils2.setScreenArgument(fragment, screen)

                                    // The hook gets the transaction before the fragment is added
                                    // or replaced.
                                    this.transactionHook.map(transaction)

                                    if (screen.replace) {
                                        transaction.replace(
                                            this.containerId,
                                            fragment,
                                            screen.screenId
                                        )
                                    } else {
                                        transaction.add(
                                            this.containerId,
                                            fragment,
                                            screen.screenId
                                        )
                                    }

                                    // Adds the transaction to the back stack under the screen id.
                                    val screenId = screen.screenId
                                    transaction.addToBackStack(screenId)
                                    // Giving each screen its own back stack entry lets a later Pop
                                    // target it by screen id.
                                    transaction.commit()
                                }
                                else -> {
                                    // Screens pushed before this one are already committed, and
                                    // screenIds is not updated.
                                    throw IllegalArgumentException(
                                        "Unsupported screen type $screen"
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Only updated when commands were run; when the stacks match, the ids are unchanged
            // anyway.
            this.screenIds = new.map { it.screenId }
        }
    }

    override fun restoreState(bundle: Bundle) {
        // The current ids are written into the bundle under this key.
        bundle.putStringArray("convey_stack_render_state", this.screenIds.toTypedArray())
    }
}
