/*
 * Declares two network calls seen from Java as suspend functions with an explicit Continuation,
 * each returning an InvestorResult: a place search by string and id list, and a place detail
 * fetch.
 */
package app.places.api;

import inv.feature.peldeza.api.domain.model.Ids;
import inv.network.entity.promo.ItemsByIdEntity;
import inv.network.entity.promo.PlacesEntity;

import inv.util.result.InvestorResult;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PlacesService {
    Object searchPlaces(String str, List<Ids> list, Continuation<? super InvestorResult<List<ItemsByIdEntity>>> continuation);

    Object fetchPlaceDetails(String str, String str2, String str3, Boolean bool, Continuation<? super InvestorResult<PlacesEntity>> continuation);
}
