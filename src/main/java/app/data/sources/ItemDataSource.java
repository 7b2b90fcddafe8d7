/*
 * Declares one suspend-style fetch whose continuation receives a list of tariff items.
 */
package app.data.sources;

import java.util.List;

import kotlin.coroutines.Continuation;

import tariff.query.TariffInfoQuery.TariffItem;

public interface ItemDataSource {

    Object fetchItems(Continuation<? super List<TariffItem>> continuation);

}
