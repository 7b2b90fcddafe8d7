package app.navigation4;

/**
 * A reducer of the root navigation state that sits under the research screen hook.
 */
public interface NavReducer extends Reducer {
}
