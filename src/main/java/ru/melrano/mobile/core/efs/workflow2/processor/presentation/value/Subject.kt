/*
 * Pairs the Observable and Emitter sides; from builds a replaying SubjectImpl, and singleLive
 * builds a one-shot SingleLiveSubject.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.value

interface Subject<T> : Observable<T>, Emitter<T> {

    companion object {

        fun <T> from(initValue: T, cause: Cause): Subject<T> = SubjectImpl(initValue, cause)

        fun <T> singleLive(): Subject<T> = SingleLiveSubject()

    }

}
