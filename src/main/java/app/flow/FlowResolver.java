/*
 * Maps a path string to a StartableFlow, which the caller can then start.
 */
package app.flow;

public interface FlowResolver {
    StartableFlow resolve(String path);
}
