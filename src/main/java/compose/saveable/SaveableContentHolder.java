/*
 * Declares two operations keyed by an arbitrary object: composing a content lambda with a Composer
 * and change flags, and removing a key.
 */
package compose.saveable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface SaveableContentHolder {

    void composeContent(Object key, Function2<? super androidx.compose.runtime.Composer, ? super Integer, Unit> content, androidx.compose.runtime.Composer composer, int changed);

    void remove(Object key);
}
