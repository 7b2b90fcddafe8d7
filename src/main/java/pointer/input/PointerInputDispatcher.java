/*
 * Routes one pointer event through the layout tree. It turns the raw event into per-pointer
 * changes and passes the position of each qualifying change, with a shared result list, to the
 * root layout node. Any entries left in that list are recorded as that pointer's hit path. Then
 * the changes go through the tracker's cache, main and final passes. A dispatching flag makes
 * nested calls return 0 at once, and the finally block clears the flag even when a step throws.
 */
package pointer.input;

import androidx.compose.ui.node.LayoutNode;

import app.geometry2.Offset;

import gestures.LifecycleScopes;

import java.util.Iterator;
import java.util.Map;

import layout.LayoutCoordinates;

import node.AuthorFragmentAdapter;
import node.HitResultList;

public final class PointerInputDispatcher {
    public final LayoutNode layoutNode;
    public final HitPathTracker hitPathTracker;
    public final HitResultBuilder hitResultBuilder;
    public final HitResultList<AuthorFragmentAdapter> hitResults;
    public boolean dispatching;

    public PointerInputDispatcher(LayoutNode root) {
        this.layoutNode = root;
        this.hitPathTracker = new HitPathTracker(root.B.b);
        this.hitResultBuilder = new HitResultBuilder();
        this.hitResults = new HitResultList<>();
    }

    public final int dispatchPointerEvent(
            PointerInputEvent event,
            PointerPositionConverter converter,
            boolean processed
    ) {
        // taps and hitResults are the same list, so what the root node adds becomes visible
        // through taps.
        HitResultList<AuthorFragmentAdapter> taps = this.hitResults;
        boolean skip = this.dispatching;

        // A call made while a dispatch is running returns 0, with neither flag bit set.
        if (skip) {
            return 0;
        }

        try {
            this.dispatching = true;

            HitTestResult hitResult = this.hitResultBuilder.produce(event, converter);
            Map<CancelOrderAppBarFactory, DividendDataAdapter> changeMap = hitResult.changes;
            boolean skipHitTest = false;

            // When no pointer is or was pressed, every change gets hit-tested
            boolean hasRemainingEvent = false;
            {
                Iterable<DividendDataAdapter> newPointers = changeMap.values();
                Iterator<DividendDataAdapter> nwpBonds = newPointers.iterator();
                while (nwpBonds.hasNext()) {
                    DividendDataAdapter newBond = nwpBonds.next();
                    boolean shouldFilter = newBond.pressed || newBond.previousPressed;
                    if (shouldFilter) {
                        hasRemainingEvent = true;
                        break;
                    }
                }
                skipHitTest = !hasRemainingEvent;
            }

            for (DividendDataAdapter change : changeMap.values()) {
                // A change reaches the root node when it changed to down, or for every change when
                // the scan above found no pressed pointer; other changes add no new path here.
                if (skipHitTest || LifecycleScopes.changedToDown(change)) {
                    // The third argument is true only for changes whose type is 1.
                    boolean consumed = change.type == 1;

                    LayoutNode nodeParent = this.layoutNode;

                    long pointerPosition = change.position;
                    HitResultList<AuthorFragmentAdapter> hitTestResult = this.hitResults;
                    LayoutNode.c_2 hitTestSource = LayoutNode.N;
                    nodeParent.y(pointerPosition, hitTestResult, consumed, true);
                    // Clearing the list right after recording it lets the next pointer start from
                    // an empty list; an empty list records nothing.
                    if (!taps.isEmpty()) {
                        this.hitPathTracker.addHitPath(change.id, taps);
                        taps.clear();
                    }
                }
            }

            int dispatchShouldNotCallAnyMore = 0;


            int result;
            HitPathTracker pathTracker = this.hitPathTracker;
            ((NodeParent) pathTracker.root).removeDetachedNodes();

            boolean dispatchHit = ((NodeParent) pathTracker.root).buildCache(changeMap, (LayoutCoordinates) pathTracker.rootCoordinates, hitResult, processed);

            // Both passes run whenever buildCache returns true, because each is called before the
            // results are combined; result is 1 if either returns true.
            if (dispatchHit) {
                boolean dispatchTap = ((NodeParent) pathTracker.root).dispatchMainEventPass(changeMap, (LayoutCoordinates) pathTracker.rootCoordinates, hitResult, processed);

                boolean hover = ((NodeParent) pathTracker.root).dispatchFinalEventPass(hitResult);

                result = (dispatchTap || hover) ? 1 : 0;

            } else {
                result = 0;
            }

            // When the event suppresses movement consumption, bit 2 stays clear. Otherwise bit 2
            // is set as soon as one change has a nonzero position change and is consumed.
            boolean dispatchPass = hitResult.suppressMovementConsumption;
            if (!dispatchPass) {
                Iterable<DividendDataAdapter> newPointers = changeMap.values();
                Iterator<DividendDataAdapter> passes = newPointers.iterator();
                while (passes.hasNext()) {
                    DividendDataAdapter pass = passes.next();
                    boolean moreThanPass = (!Offset.isEqual(LifecycleScopes.positionChange(pass, true), Offset.Zero)) && pass.isConsumed();
                    if (moreThanPass) {
                        dispatchShouldNotCallAnyMore = 1;
                        break;
                    }
                }
            }
            int moreThanPassInt = dispatchShouldNotCallAnyMore;

            // Bit 1: the event was dispatched; bit 2: a movement had already been consumed
            int drawWindowOffsetInt = (moreThanPassInt != 0) ? 2 : 0;
            // For example, a dispatched event with a consumed move returns 1 | 2 = 3, and a
            // consumed move with nothing dispatched returns 2.
            return result | drawWindowOffsetInt;
        } finally {
            this.dispatching = false;
        }
    }
}
