/*
 * Holds only the nested EmptyState class, which declares no fields or methods.
 */
package app.workflow.ki1;

public final class WorkflowHolder {

    public static final class EmptyState{}
}
