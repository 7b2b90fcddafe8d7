/*
 * Loads one instrument by id through the repository and publishes only its resolved InstrumentType
 * as a LiveData result. Each loadInstrument call cancels the previous job, emits Loading, then
 * maps the repository response onto a type. A session-expiry listener registered at construction
 * cancels any running load and publishes an INVALID_TOKEN error. The listener is removed again in
 * onCleared.
 */
package ru.melrano.sberinvestor.market.presentation.instrument

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import inv.network.apollo.request.InvInstrumentsRq
import inv.network.entity.enums.InstrumentType
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.auth3.SessionController
import share.instrument.data.repository.InstrumentsRepository

/**
 * Загружает инструмент и определяет его тип.
 */
class InstrumentLoadingViewModel(
    private val repository: InstrumentsRepository,
    private val sessionTracker: SessionController
) : ViewModel() {

    private val mutableState: MutableLiveData<InvestorResult<InstrumentType>> = MutableLiveData()
    val state: LiveData<InvestorResult<InstrumentType>> = mutableState

    /**
     * Holds only the most recent load, so a new request or a session expiry can cancel it.
     */
    private var loadJob: Job? = null

    init {
        sessionTracker.addExpiryListener(::sessionErrorAction)
    }

    override fun onCleared() {
        super.onCleared()
        sessionTracker.removeExpiryListener(::sessionErrorAction)
    }

    private fun sessionErrorAction() {
        // Cancelling first stops a load that is still running from later replacing the error set
        // on the next line.
        loadJob?.cancel()
        mutableState.value = InvestorResult.Error(CodeState.INVALID_TOKEN)
    }

    fun loadInstrument(instrumentId: String) {
        // Repeated calls keep only the newest request alive. For example, ids A then B quickly
        // leave only B's result in state.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            mutableState.value = InvestorResult.Loading()
            val response = repository.getInstrumentComposite(InvInstrumentsRq(listOf(instrumentId)))
            // Success maps instrument.typeName through fromTypeName. Loading carries a type only
            // when partial data with a type name is present, otherwise null. Error is passed
            // through unchanged.
            val result: InvestorResult<InstrumentType> = when(response){
                is InvestorResult.Success -> InvestorResult.Success(response.code, response.data.instrument.typeName.let(InstrumentType.Companion::fromTypeName))
                is InvestorResult.Loading -> InvestorResult.Loading(response.data?.instrument?.typeName?.let(InstrumentType.Companion::fromTypeName))
                is InvestorResult.Error -> response
            }
            mutableState.value = result
        }
    }
}
