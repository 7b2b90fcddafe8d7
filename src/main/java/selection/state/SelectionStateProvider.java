/*
 * Supplies three ObjectSerializer instances, one each for primary, secondary and tertiary state.
 */
package selection.state;

import app.converter.ObjectSerializer;

public interface SelectionStateProvider {
    ObjectSerializer primaryState();

    ObjectSerializer secondaryState();

    ObjectSerializer tertiaryState();
}
