/*
 * Declares a mapping from an untyped list of items to a Kotlin Pair.
 */
package money.resource;

import java.util.ArrayList;

import kotlin.Pair;

public interface ValuePairMapper {
    Pair map(ArrayList items);
}
