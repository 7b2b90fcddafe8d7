package domain.feed;

import teldanor.InitialTeldaNorModel;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Provider for the list of items
 */
public interface ItemsProvider {
    /**
     * Get the list of items
     *
     * @return list of items
     */
    public Object getItems(Continuation<? super List<InitialTeldaNorModel>> continuation);
}
