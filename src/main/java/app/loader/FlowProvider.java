package app.loader;

import kotlinx.coroutines.flow.Flow;

/**
 * flow() gives the flow that mapResult builds.
 */
public interface FlowProvider {
    Flow<?> flow();
}
