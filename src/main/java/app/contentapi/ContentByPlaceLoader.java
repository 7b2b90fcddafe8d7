/*
 * Loads the content item for a given place input as a Kotlin suspending call that takes a
 * continuation.
 */
package app.contentapi;

import inv.feature.sbercmsservice.api.domain.models.compound.ContentByPlaceInput;

import kotlin.coroutines.Continuation;

import content.ContentItem;

public interface ContentByPlaceLoader {

    Object loadContentByPlace(ContentByPlaceInput input, Continuation<? super ContentItem> continuation);
}
