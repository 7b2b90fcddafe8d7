/*
 * Base view model for a selectable list backed by a ResultRepository. It keeps the current choice
 * in selectionFlow, mirrors it into the repository, and combines it with the repository's list to
 * mark each item selected or not. Subclasses supply the empty value, matching, labels, count and
 * title. load must be called to start publishing into resultsView.
 */
package inv.feature.filtering.presentation

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import app.coroutines.DispatcherProvider
import app.repository.ResultRepository

import selection.SelectionItem

import inv.util.result.InvestorResult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

abstract class SelectionViewModel<T, I>(
    val source: ResultRepository<T, I>,
    protected val dispatcher: DispatcherProvider,
): ViewModel() {

    open fun onReset(){

    }

    private val results = MutableLiveData<InvestorResult<List<SelectionItem<T>>>>()
    val resultsView: LiveData<InvestorResult<List<SelectionItem<T>>>> = results

    protected abstract val noSelection: I

    /**
     * Starts from the repository's value, so selection and repository agree before load runs.
     */
    val selectionFlow = MutableStateFlow(source.current)

    internal val selection: I get() = selectionFlow.value

    abstract fun isSelected(item: T,by: I): Boolean

    abstract fun getLabel(item: T): String?

    val selectedLiveData = selectionFlow.map { it != noSelection }.asLiveData()

    abstract fun count(): Int

    @get:StringRes
    abstract val title: Int

    /** Clears the choice in the view model and its repository, then lets the subclass react. */
    fun reset() {
        selectionFlow.value = noSelection
        source.setCurrent(noSelection)
        // Runs after both stores hold noSelection, so the subclass sees the cleared state.
        onReset()
    }

    fun load(){
        // Re-reads the repository so a choice made elsewhere since construction is picked up.
        val currentOuter = source.current
        selectionFlow.value = currentOuter
        source.setCurrent(currentOuter)

        viewModelScope.launch {
            // combine emits when either the choice or the list changes, so changing selection
            // rebuilds every item's flag without reloading the list.
            combine(
                selectionFlow,
                source.observeList()
            ) { current, result ->

                when (result) {
                    is InvestorResult.Success -> {
                        val itemList = result.data.map { item ->
                            val selected = isSelected(item,current)
                            SelectionItem(item, getLabel(item),selected)
                        }
                        InvestorResult.Success<List<SelectionItem<T>>?>(result.code, itemList)
                    }
                    is InvestorResult.Loading -> {
                        // Loading may carry no data yet; then a null list passes through.
                        val itemList = result.data?.map { item ->
                            val selected = isSelected(item,current)
                            SelectionItem(item, getLabel(item),selected)
                        }
                        InvestorResult.Loading<List<SelectionItem<T>>?>(itemList)
                    }
                    is InvestorResult.Error -> {
                        // Errors pass through unchanged.
                        result
                    }
                }
            }
                .flowOn(dispatcher.defaultDispatcher)
                .collect{
                    // The list was built as nullable; the cast is unchecked at runtime because of
                    // erasure.
                    @Suppress("UNCHECKED_CAST")
                    results.postValue(it as InvestorResult<List<SelectionItem<T>>>)
                }
        }
    }
}
