/*
 * Loads the user's info and turns its surveys into one flat list for display. The list starts with
 * an EmptyItem, then for each TestingType in declaration order it has a header followed by that
 * type's surveys, sorted by TestingTypeComparator. The state moves from Loading to either that
 * list or a Failure holding the thrown error. profile keeps the last info that loaded
 * successfully, for other code to read.
 */
package inv.feature.unqualtesting.impl.presentation.viewmodel

import toggles.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import connectivity.ConnectivityChecker
import inv.feature.unqualtesting.api.domain.models.StatusType
import inv.feature.unqualtesting.impl.enums.TestingType
import app.welsaria.viewstate.EmptyItem
import app.welsaria.viewstate.TestingTypeComparator
import app.welsaria.viewstate.TestingTypeHeader
import app.welsaria.viewstate.TestingViewState
import app.welsaria.viewstate.WelsaRiaViewStateItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import app.result2.LoadResult
import questionnaire.result.model.UserInfo
import androidx.lifecycle.viewModelScope

internal class WelsaRiaProfileViewModel(
    private val repository: ConnectivityChecker,
    internal val dependency: AnalyticsTracker,
) : ViewModel() {

    private val mutableState = MutableLiveData<LoadResult<List<TestingViewState>>>()
    val state: LiveData<LoadResult<List<TestingViewState>>> = mutableState

    internal var profile: UserInfo? = null

    fun loadData() {
        // Loading is set before the request starts, so each repeated call shows Loading again
        // until the new result arrives.
        mutableState.setValue(LoadResult(LoadResult.Loading))
        viewModelScope.launch {
            val result = try {
                Result.success(repository.getUserInfo(false))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess { surveyInfo ->
                profile = surveyInfo
                mutableState.setValue(
                    LoadResult(
                        value = if (surveyInfo.surveys.isNotEmpty()) {
                            val states = mutableListOf<TestingViewState>()
                            states.add(EmptyItem)
                            // A header is added for every type even when no survey matches it, so
                            // a header can appear with nothing under it.
                            TestingType.values().forEach { testingType ->
                                states += TestingTypeHeader(testingType)
                                states += surveyInfo.surveys.filter {
                                    // OTHER collects surveys whose code is in none of the BOND,
                                    // FOND or STOCK lists. For example, a code found in no list
                                    // lands only under OTHER.
                                    when (testingType) {
                                        // Everything that belongs to none of the other types
                                        TestingType.OTHER -> (TestingType.BOND.list +
                                            TestingType.FOND.list +
                                            TestingType.STOCK.list).none { code -> code == it.code }
                                        else -> testingType.list.any { code -> code == it.code }
                                    }
                                }.map {
                                    WelsaRiaViewStateItem(
                                        testingType,
                                        isPassed = it.statusType == StatusType.PASSED,
                                        it.title,
                                        code = it.code
                                    )
                                }.sortedWith(TestingTypeComparator<Any>(testingType))
                            }
                            states
                        } else {
                            // With no surveys at all the list is empty, with no EmptyItem and no
                            // headers.
                            emptyList<TestingViewState>()
                        }
                    )
                )
            }.onFailure {
                mutableState.setValue(LoadResult(LoadResult.Failure(it)))
            }
        }
    }
}
