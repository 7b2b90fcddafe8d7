/*
 * Reduces root navigation state, which holds a dialog state, a map from stack id to stack state
 * and the selected stack id. Stack actions are delegated to a StackNavReducer for the selected
 * stack only; NewStack, SelectStack and RemoveStack edit the map or the selection, and ApplyState
 * swaps in a whole state. Each change is written to a copied map and returned through copy, so the
 * input state's map is never modified. Any other action returns the input state unchanged.
 */
package app.navigation4;


import inv.convey.action.ApplyState;
import inv.convey.action.Back;
import inv.convey.action.BackTo;
import inv.convey.action.BackToRoot;
import inv.convey.action.Forward;
import inv.convey.action.NewStack;
import inv.convey.action.RemoveStack;
import inv.convey.action.Replace;
import inv.convey.action.ReplaceRoot;
import inv.convey.action.SelectStack;
import inv.convey.state.RootNavState;
import inv.convey.state.StackNavState;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import kotlin.collections.MapsKt;
import app.navstate.NavAction;
import androidx.activity.s_2;

public final class RootNavReducer2 implements Reducer<RootNavState> {

    public final Reducer<StackNavState> stackReducer;

    public RootNavReducer2(int i) {
        StackNavReducer reducer = new StackNavReducer();
        this.stackReducer = reducer;
    }

    @Override
    public final RootNavState reduce(RootNavState rootNavState, NavAction navAction) {
        // Stack navigation actions are applied to the currently selected stack.
        if ((navAction instanceof Forward) || (navAction instanceof Back) || (navAction instanceof Replace) || (navAction instanceof BackToRoot) || (navAction instanceof ReplaceRoot) || (navAction instanceof BackTo)) {
            int i = rootNavState.currentStackId;
            Map<Integer, StackNavState> map = rootNavState.stackStates;
            Map<Integer, StackNavState> hashMap = new HashMap<>(map);
            // Throws NoSuchElementException if the selected stack id has no entry, for example
            // after RemoveStack removed the selected stack.
            StackNavState stackNavState = MapsKt.getValue(map, Integer.valueOf(i));
            hashMap.put(Integer.valueOf(i), this.stackReducer.reduce(stackNavState, navAction));
            Unit unit = Unit.INSTANCE;
            // The dialog state and the selected stack id keep their values and only
            // the stacks map is replaced.
            return rootNavState.copy(rootNavState.dialogState, hashMap, rootNavState.currentStackId);
        } else if (navAction instanceof NewStack) {
            Map<Integer, StackNavState> map2 = rootNavState.stackStates;
            Map<Integer, StackNavState> hashMap2 = new HashMap<>(map2);
            NewStack newStack = (NewStack) navAction;
            // An existing id is overwritten with a fresh stack, and the selection is not moved to
            // the new stack.
            hashMap2.put(newStack.stackId, new StackNavState(newStack.screens));
            Unit unit2 = Unit.INSTANCE;
            return rootNavState.copy(rootNavState.dialogState, hashMap2, rootNavState.currentStackId);
        } else if (navAction instanceof SelectStack) {
            Map<Integer, StackNavState> map3 = rootNavState.stackStates;
            SelectStack selectStack = (SelectStack) navAction;
            // Selecting an id that has no stack fails with IllegalStateException rather than
            // leaving the selection dangling.
            if (!map3.containsKey(Integer.valueOf(selectStack.stackId))) {
                throw new IllegalStateException("Check failed.".toString());
            }
            // The dialog state and the stacks keep their values; only the selected stack id is replaced.
            return rootNavState.copy(rootNavState.dialogState, rootNavState.stackStates, selectStack.stackId);
        } else if (navAction instanceof RemoveStack) {
            Map<Integer, StackNavState> map4 = rootNavState.stackStates;
            RemoveStack removeStack = (RemoveStack) navAction;
            if (!map4.containsKey(Integer.valueOf(removeStack.stackId))) {
                // An unknown id is ignored and the same state instance is returned; removing the
                // selected stack keeps currentStackId pointing at it.
                return rootNavState;
            }
            Map<Integer, StackNavState> hashMap3 = new HashMap<>(rootNavState.stackStates);
            hashMap3.remove(Integer.valueOf(removeStack.stackId));
            Unit unit3 = Unit.INSTANCE;
            return rootNavState.copy(rootNavState.dialogState, hashMap3, rootNavState.currentStackId);
        } else if (!(navAction instanceof ApplyState)) {
            return rootNavState;
        } else {
            // The action's state replaces everything, including the dialog state and the
            // selection.
            return ((ApplyState) navAction).state;
        }
    }
}
