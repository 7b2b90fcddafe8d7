/*
 * Merges several workflow LiveData sources into one stream that repeats whichever source emitted
 * most recently.
 */
package ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk

import action.WorkflowLiveDataSource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class NewScreenDataListenerImpl(
    private val screenDataSources: List<WorkflowLiveDataSource>
) : WorkflowLiveDataSource {

    override fun getStateLiveData(): LiveData<ScreenData>
        {
            // A new mediator is built on every call and forwards values only while it is observed;
            // an empty source list gives LiveData that never emits.
            val mediatorLiveData = MediatorLiveData<ScreenData>()

            screenDataSources.forEach { dataSource ->
                val screenData = dataSource.stateLiveData
                mediatorLiveData.addSource(screenData) { mediatorLiveData.setValue(it) }
            }

            return mediatorLiveData
        }
}
