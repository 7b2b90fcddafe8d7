/*
 * Loads a PreviewPlace for a place and an id as a Kotlin suspending call, with a separate reset
 * call that takes no arguments.
 */
package app.contentapi;

import inv.feature.sbercmsservice.api.domain.models.Place;

import kotlin.coroutines.Continuation;

import preview2.PreviewPlace;

public interface PlaceInfoSource {

    Object loadPlaceInfo(Place place, String id, Continuation<? super PreviewPlace> continuation);

    void reset();
}
