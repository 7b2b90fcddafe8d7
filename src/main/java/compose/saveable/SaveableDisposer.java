/*
 * Disposal handle for one key of a SaveableStateHolderImpl. If the registry holder's b flag is
 * set, dispose takes the map from c.e() and either stores it in the state holder's a map under the
 * registry holder's own key, or removes that entry. It then removes this handle's key from the
 * state holder's b collection.
 */
package compose.saveable;

import androidx.compose.runtime.saveable.SaveableStateHolderImpl;

import java.util.List;
import java.util.Map;

import snapshot.CancelOrderAppBarFactory;

public final class SaveableDisposer implements CancelOrderAppBarFactory {

    public final Object key;
    public final SaveableStateHolderImpl.RegistryHolder registryHolder;
    public final SaveableStateHolderImpl stateHolder;

    public SaveableDisposer(SaveableStateHolderImpl.RegistryHolder registryHolder, SaveableStateHolderImpl stateHolder, Object key) {
        this.registryHolder = registryHolder;
        this.stateHolder = stateHolder;
        this.key = key;
    }

    @Override
    public final void dispose() {
        Map<Object, Map<String, List<Object>>> map = this.stateHolder.a;
        SaveableStateHolderImpl.RegistryHolder registryHolder = this.registryHolder;
        if (registryHolder.b) {
            Map<String, List<Object>> savedState = registryHolder.c.e();
            boolean isEmpty = savedState.isEmpty();
            Object holderKey = registryHolder.a;
            // An empty result removes the entry instead of storing an empty map, so no key is kept
            // with nothing saved under it.
            if (isEmpty) {
                map.remove(holderKey);
            } else {
                map.put(holderKey, savedState);
            }
        }
        // This step runs whether or not the flag was set, so the key is dropped in both cases.
        this.stateHolder.b.remove(this.key);
    }
}
