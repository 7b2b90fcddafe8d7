/*
 * Base view model that loads a list of items: load posts a Loading state built from getItems, then
 * collects observeResults in viewModelScope and posts every emitted result to the results
 * LiveData.
 */
package ru.melrano.sberinvestor.market.presentation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import inv.library.config.api.domain.model.OperationType
import inv.util.result.InvestorResult
import instrument.view.ItemMarker
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

abstract class BaseViewModel<T : ItemMarker>(var operationType: OperationType) : ViewModel() {

    protected var job: Job? = null
    val results = MutableLiveData<InvestorResult<List<T>>>()

    abstract fun observeResults(): Flow<InvestorResult<List<T>>>

    /**
     * Returning null makes the initial Loading state carry no data.
     */
    protected open fun getItems(): List<T>? {
        return null
    }

    open fun load() {
        // Cancelling first stops an earlier load from posting alongside the new one.
        job?.cancel()

        job = viewModelScope.launch {
            publishItems()
            observeResults().recover().collect {
                results.postValue(it)
            }
        }
    }

    protected open fun publishItems() {
        results.postValue(InvestorResult.Loading(getItems()))
    }

    protected fun Flow<InvestorResult<List<T>>>.recover(): Flow<InvestorResult<List<T>>> =
        map { it }
}
