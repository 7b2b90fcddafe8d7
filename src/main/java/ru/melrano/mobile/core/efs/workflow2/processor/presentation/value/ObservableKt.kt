/*
 * Filters over subscribe: subscribeFor passes on only changes whose cause equals the given one,
 * and subscribeForNot passes on every other cause. With SubjectImpl, the replay made inside
 * subscribe goes through the same filter.
 */
@file:JvmName("ObservableKt")

package ru.melrano.mobile.core.efs.workflow2.processor.presentation.value

fun <T> Observable<T>.subscribeFor(reason: Cause, block: (oldValue: T, newValue: T) -> Unit): Subscription =
    subscribe { old, new, cause ->
        if (cause == reason) block(old, new)
    }

fun <T> Observable<T>.subscribeForNot(reason: Cause, block: (oldValue: T, newValue: T, cause: Cause) -> Unit): Subscription =
    subscribe { old, new, cause ->
        if (cause != reason) {
            block(old, new, cause)
        }
    }
