/*
 * Computes the lowest and highest positions that can be reached by walking a constraint dependency
 * graph from a node. minPosition and maxPosition recurse through dependent nodes that belong to
 * other runs, shifting the position by each node's margin. When they reach the far end of a run,
 * they jump across it using the run's wrap dimension. Nodes owned by HelperReferences runs end the
 * walk.
 */
package app.layout.solver;

import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.core.widgets.analyzer.HelperReferences;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

import java.util.ArrayList;

public final class RunGroup {
    public WidgetRun run = null;
    public final ArrayList<WidgetRun> runs = new ArrayList<>();

    public RunGroup(WidgetRun widgetRun) {
        this.run = widgetRun;
    }

    /**
     * Dependents in the same run are skipped, so the walk never loops inside one run. Reaching the
     * run's end node steps back by the wrap dimension to the start node. For example, position 100
     * with a wrap dimension of 40 gives 60; a start margin of 8 then adds a candidate of 52, and
     * the smallest candidate wins.
     */
    public static long minPosition(DependencyNode dependencyNode, long position) {
        WidgetRun widgetRun = dependencyNode.run;
        if (widgetRun instanceof HelperReferences) {
            return position;
        }
        ArrayList<Dependency> arrayList = dependencyNode.dependencies;
        int size = arrayList.size();
        long result = position;
        for (int i = 0; i < size; i++) {
            Dependency next = arrayList.get(i);
            if (next instanceof DependencyNode) {
                DependencyNode nextNode = (DependencyNode) next;
                if (nextNode.run != widgetRun) {
                    result = Math.min(result, minPosition(nextNode, nextNode.margin + position));
                }
            }
        }
        if (dependencyNode == widgetRun.end) {
            long nextPosition = position - widgetRun.getWrapDimension();
            DependencyNode startNode = widgetRun.start;
            return Math.min(Math.min(result, minPosition(startNode, nextPosition)), nextPosition - startNode.margin);
        }
        return result;
    }

    /**
     * Mirror of minPosition. From a run's start node it steps forward by the wrap dimension to the
     * end node. For example, position 100 with a wrap dimension of 40 gives 140, and 140 minus the
     * end node's margin is one more candidate; the largest candidate wins.
     */
    public static long maxPosition(DependencyNode dependencyNode, long position) {
        WidgetRun widgetRun = dependencyNode.run;
        if (widgetRun instanceof HelperReferences) {
            return position;
        }
        ArrayList<Dependency> arrayList = dependencyNode.dependencies;
        int size = arrayList.size();
        long result = position;
        for (int i = 0; i < size; i++) {
            Dependency next = arrayList.get(i);
            if (next instanceof DependencyNode) {
                DependencyNode nextNode = (DependencyNode) next;
                if (nextNode.run != widgetRun) {
                    result = Math.max(result, maxPosition(nextNode, nextNode.margin + position));
                }
            }
        }
        if (dependencyNode == widgetRun.start) {
            long nextPosition = position + widgetRun.getWrapDimension();
            DependencyNode endNode = widgetRun.end;
            return Math.max(Math.max(result, maxPosition(endNode, nextPosition)), nextPosition - endNode.margin);
        }
        return result;
    }
}
