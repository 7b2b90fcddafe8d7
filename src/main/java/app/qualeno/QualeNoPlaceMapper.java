/*
 * Suspending conversion of domain TechCollectionPlace values into QualeNoState values, a list in
 * and a list out.
 */
package app.qualeno;

import inv.feature.techcollection.api.domain.model.TechCollectionPlace;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.qualeno.model.QualeNoState;

public interface QualeNoPlaceMapper {

    Object mapPlaces(List<? extends TechCollectionPlace> domainPlaces, Continuation<? super List<? extends QualeNoState>> continuation);
}
