package events;

/**
 * Marks the events that a workflow screen sends (the workflow model's Event).
 */
public interface WorkflowEvent {
}
