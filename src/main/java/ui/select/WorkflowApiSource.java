package ui.select;

/**
 * The shared dependencies that the workflow engine's StarterFactory hands to each binder and
 * starter it creates (DefaultSelector is the engine's own).
 */
public interface WorkflowApiSource {
}
