package app.places;

import androidx.annotation.Nullable;

import inv.feature.sbercmsservice.api.domain.models.Place;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import preview2.PreviewItem;

/**
 * Способ выбора места.
 */
public interface PlaceSelector {
    /**
     * @param places список мест.
     * @return пара значений: первое - {@link PreviewItem preview}, второе - выбранное место из
     * списка {@code places}
     */
    @Nullable Object pickPlace(List<? extends Place> places,
                               Continuation<? super Pair<PreviewItem, ? extends Place>> continuation);
}
