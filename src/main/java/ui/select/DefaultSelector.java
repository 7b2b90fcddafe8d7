/*
 * Declares no members of its own beyond the WorkflowApiSource type it implements.
 */
package ui.select;

public final class DefaultSelector implements WorkflowApiSource {}
