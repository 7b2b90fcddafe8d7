/*
 * Groups ConstraintLayout widgets under one orientation and measures them as a unit. Each group
 * takes a unique id from a static counter shared by all instances. measure loads the group's
 * widgets and their parent container into a LinearSystem, applies chain constraints, solves,
 * records one WidgetMeasure per widget and returns the container's extent. moveWidgetsTo copies
 * this group's widgets into another group and records the target id in mergedInto; mergeInto later
 * repeats that move against a list of groups and drops this group from the list only if it has no
 * widgets.
 */
package app.layout.solver;

import app.hash.HashCombiner;
import app.util.TextUtils2;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.Chain;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ChainGroup {
    /**
     * Static counter read and advanced by every constructor call, so ids are unique across all
     * groups created in the process.
     */
    public static int nextId = 0;

    public int id;
    public ArrayList<WidgetMeasure> measures;
    /**
     * Id of the group this one was merged into, or -1 if it has not been merged; set by
     * moveWidgetsTo.
     */
    public int mergedInto;
    public int orientation;
    public final ArrayList<ConstraintWidget> widgets;

    public final class WidgetMeasure {
        public WidgetMeasure(ConstraintWidget constraintWidget, LinearSystem system) {
            new WeakReference<>(constraintWidget);
            system.getObjectVariableValue(constraintWidget.mLeft);
            system.getObjectVariableValue(constraintWidget.mTop);
            system.getObjectVariableValue(constraintWidget.mRight);
            system.getObjectVariableValue(constraintWidget.mBottom);
            system.getObjectVariableValue(constraintWidget.mBaseline);
        }
    }

    public ChainGroup(int orientation) {
        this.widgets = new ArrayList<>();
        // The -1 placeholder is overwritten a few lines below, so a constructed group always has a
        // real id.
        this.id = -1;
        this.measures = null;
        this.mergedInto = -1;
        // Takes the current counter value and then advances it. For example, the first group gets
        // id 0 and leaves nextId at 1.
        int current = nextId;
        this.id = current;
        nextId = current + 1;
        this.orientation = orientation;
    }

    public final void mergeInto(ArrayList<ChainGroup> arrayList) {
        // size is read before any move. Moving never removes widgets from this list, so a merged
        // group that still holds widgets stays in arrayList; only a group that was empty at entry
        // is removed.
        int size = this.widgets.size();
        if (this.mergedInto != -1 && size > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                ChainGroup chainGroup = arrayList.get(i);
                if (this.mergedInto == chainGroup.id) {
                    moveWidgetsTo(this.orientation, chainGroup);
                }
            }
        }
        if (size == 0) {
            arrayList.remove(this);
        }
    }

    /**
     * Returns 0 for an empty group without touching the solver. Otherwise it returns the
     * container's solved width when direction is 0 and its height for any other value.
     */
    public final int measure(LinearSystem system, int direction) {
        ArrayList<ConstraintWidget> arrayList = this.widgets;
        int size = arrayList.size();
        if (size == 0) {
            return 0;
        }
        // Only the first widget's parent is used as the container, so every widget in the group is
        // expected to share that parent.
        ConstraintWidgetContainer container = (ConstraintWidgetContainer) arrayList.get(0).mParent;
        // Clears earlier equations so the result reflects only this container and this group's
        // widgets.
        system.reset();
        container.addToSolver(system, false);
        for (int i = 0; i < arrayList.size(); i++) {
            arrayList.get(i).addToSolver(system, false);
        }
        // Chain constraints are added only for the axis being measured, and only when the
        // container has chains on that axis.
        if (direction == 0 && container.mHorizontalChainsSize > 0) {
            Chain.applyChainConstraints(container, system, arrayList, 0);
        }
        if (direction == 1 && container.mVerticalChainsSize > 0) {
            Chain.applyChainConstraints(container, system, arrayList, 1);
        }
        try {
            system.minimize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Replaces any earlier measures instead of appending to them.
        this.measures = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            ConstraintWidget constraintWidget = arrayList.get(i);
            this.measures.add(new WidgetMeasure(constraintWidget, system));
        }
        if (direction == 0) {
            int left = system.getObjectVariableValue(container.mLeft);
            int right = system.getObjectVariableValue(container.mRight);
            // The values are read first, then the solver is reset so it is left empty. For
            // example, left 10 and right 250 give 240.
            system.reset();
            return right - left;
        }
        int top = system.getObjectVariableValue(container.mTop);
        int bottom = system.getObjectVariableValue(container.mBottom);
        system.reset();
        return bottom - top;
    }

    /**
     * Widgets already in the target are not added twice. Each widget's horizontalGroup (direction
     * 0) or verticalGroup (any other value) is pointed at the target id. This group's own widget
     * list is not cleared.
     */
    public final void moveWidgetsTo(int direction, ChainGroup chainGroup) {
        Iterator<ConstraintWidget> it = this.widgets.iterator();
        while (it.hasNext()) {
            ConstraintWidget next = it.next();
            ArrayList<ConstraintWidget> arrayList = chainGroup.widgets;
            if (!arrayList.contains(next)) {
                arrayList.add(next);
            }
            if (direction == 0) {
                next.horizontalGroup = chainGroup.id;
            } else {
                next.verticalGroup = chainGroup.id;
            }
        }
        this.mergedInto = chainGroup.id;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int orientation = this.orientation;
        // Orientation codes 0, 1 and 2 map to labels; any other value prints "Unknown".
        sb.append(orientation == 0 ? "Horizontal" : orientation == 1 ? "Vertical" : orientation == 2 ? "Both" : "Unknown");
        sb.append(" [");
        String result = TextUtils2.appendIntString(sb, this.id, "] <");
        Iterator<ConstraintWidget> it = this.widgets.iterator();
        while (it.hasNext()) {
            ConstraintWidget next = it.next();
            // Each widget's debug name is appended after a space separator, giving the id followed
            // by the widget names inside the angle brackets.
            StringBuilder appended = HashCombiner.appendSeparator(result, " ");
            appended.append(next.getDebugName());
            result = appended.toString();
        }
        return TextUtils2.concat(result, " >");
    }
}
