/*
 * Holds the use case for loading a Component and the state flow that exposes the load result.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;

import app.contentapi.ContentByPlaceLoader;
import app.result2.LoadResult;

import inv.feature.sbercmsservice.api.domain.models.component.Component;

import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.CommonUtils2;

public final class ComponentViewModel extends ViewModel
{
    public final ContentByPlaceLoader useCase;
    public final MutableStateFlow<LoadResult<Component>> mutableState;
    public final MutableStateFlow<LoadResult<Component>> state;

    public ComponentViewModel(ContentByPlaceLoader useCase) {
        this.useCase = useCase;
        mutableState = CommonUtils2.createEmptyStateFlow();
        // state and mutableState point to the same flow object, so readers of state see every
        // value written through mutableState.
        state = mutableState;
    }
}
