/*
 * Base class for a widget presenter that is bound to a scope, created, driven by actions and
 * destroyed. A scope must be attached through setWidgetScope or updateWidgetScope before onCreate,
 * and most calls throw IllegalStateException while no scope is attached or after onDestroy
 * detaches it. Visibility lives in an observable flag; show and hide change it only on a real
 * transition and then emit the presenter on hidingObservable. Readiness is reported to the scope
 * with handleReady, and a hidden widget is reported as ready, so only a visible, unready widget is
 * reported as not ready.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.regex.Pattern
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.Message
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.output.References
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.widget.Visible
import ru.melrano.mobile.core.efs.workflow2.processor.models.OnCompleteInfo
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.Action
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.GetValueAction
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.ListenValueAction
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.UpdateValueAction
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.VisibilityAction

abstract class WidgetPresenter {

    /* state */
    private val isHiddenObservable = NonNullObservableValue(false)
    /**
     * Collects the subscriptions made through onVisibilityChanged so that onDestroy can clear them
     * together.
     */
    private val compositeSubscription = CompositeSubscription()
    private val hidingSubject = PublishSubject.create<WidgetPresenter>()
    private val scrollableSubject = PublishSubject.create<WidgetPresenter>()
    /**
     * Null before a scope is attached and again after onDestroy; members that need it throw
     * IllegalStateException while it is null.
     */
    private var widgetScope: WidgetScopeImpl? = null

    /**
     * Moves from UNKNOWN to CREATED in onCreate and to DESTROYED in onDestroy; show, hide and
     * setReady consult it.
     */
    internal var internalState = InternalState.UNKNOWN
        private set

    /**
     * setWidgetScope overwrites this, and its own default is an empty string, so "Default"
     * survives only when the scope arrives through updateWidgetScope.
     */
    var injectorKey = "Default"
        internal set

    /* value access */
    open val widgetValue: String?
        get() = null

    val isHidden: Boolean
        get() = isHiddenObservable.get()

    /**
     * Available only while a scope is attached, from onCreate until onDestroy.
     */
    val actionsProvider
        get() = widgetScope?.getActionsProvider()
            ?: throw IllegalStateException("Method will be called in onCreate or later and before onDestroy")

    /**
     * Emits this presenter on each actual change of visibility, after the hidden flag has been
     * updated.
     */
    val hidingObservable: Observable<WidgetPresenter>
        get() = hidingSubject

    /**
     * Emits this presenter whenever a scroll action reaches onAction.
     */
    internal val scrollableObservable: Observable<WidgetPresenter>
        get() = scrollableSubject

    /**
     * Becomes true in onCreate, and subclasses change it afterwards through setReady.
     */
    var isPresenterReady = false
        private set

    /* lifecycle */
    open fun onCreate(data: WidgetData, key: String?) {
        // State and readiness are set before the scope check, so a missing scope still leaves the
        // presenter marked CREATED and ready when the exception is thrown.
        internalState = InternalState.CREATED
        isPresenterReady = true

        val widgetScopeNonNull = widgetScope
            ?: throw IllegalStateException("WidgetScope was not set, call WidgetScope#preparePresenter first")

        // Reports ready whatever the visibility, since isPresenterReady has just been set to true.
        widgetScopeNonNull.handleReady(true)

        // Visibility rules are applied last, once the scope is known to exist, because they send
        // an action through it.
        handleVisibility(data.widget.visible)
    }

    open fun onScreenWithWidgetShown() {}

    /**
     * Returns true when this base class handled the action id and false otherwise, so an override
     * can call super and handle the remaining ids itself.
     */
    open fun onAction(action: Action): Boolean {
        return when (action.actionId) {
            // value update
            3 -> {
                // Each handled id casts the action to its expected class, so an action with that
                // id but of another class throws ClassCastException.
                action as UpdateValueAction
                onValueUpdate(OnValueUpdateData(action.key, action.value))
                true
            }
            // scroll request
            12 -> {
                scrollableSubject.onNext(this)
                true
            }
            // visibility change
            4 -> {
                action as VisibilityAction
                if (action.isVisible) show() else hide()

                true
            }
            // value request
            7 -> {
                action as GetValueAction
                // The requester reads the answer from the action itself; it is null unless a
                // subclass overrides widgetValue.
                action.stringValue = widgetValue
                true
            }
            else -> false
        }
    }

    open fun onComplete(onCompleteInfo: OnCompleteInfo) {}

    open fun onValueUpdate(data: OnValueUpdateData) {}

    open fun onMessageUpdate(message: Message) {}

    open fun onValuesUpdate(values: List<String>) {}

    open fun onReferencesUpdate(newReferences: References) {}

    /**
     * Overrides that skip super leave the scope attached and the visibility subscriptions active.
     */
    open fun onDestroy() {
        internalState = InternalState.DESTROYED

        // Detaching the scope makes later result and action calls throw.
        widgetScope = null
        compositeSubscription.clear()
    }

    /**
     * Equality and hash are identity-based and final, so two presenters of the same subclass stay
     * distinct in maps and sets.
     */
    final override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    final override fun hashCode(): Int {
        return super.hashCode()
    }

    /* actions */
    fun addResultData(key: String, value: String) {
        widgetScope?.addWidgetResultData(key, value)
            ?: throw IllegalStateException("Method will be called in onCreate or later and before onDestroy")
    }

    fun addResultData(key: String, values: List<String>) {
        widgetScope?.addWidgetResultData(key, values)
            ?: throw IllegalStateException("Method will be called in onCreate or later and before onDestroy")
    }

    fun removeResultData(key: String) {
        widgetScope?.removeWidgetResultData(key)
            ?: throw IllegalStateException("Method will be called in onCreate or later and before onDestroy")
    }

    /**
     * Passes presenterKey and the action to the scope and returns its result, throwing when no
     * scope is attached.
     */
    fun sendAction(presenterKey: String, action: Action): Boolean {
        return widgetScope?.sendAction(presenterKey, action)
            ?: throw IllegalStateException("Method will be called in onCreate or later and before onDestroy")
    }

    /**
     * The returned subscription is also stored and cleared in onDestroy.
     */
    fun onVisibilityChanged(onVisibilityChanged: OnNonNullValueChanged<Boolean>): Subscription {
        return isHiddenObservable.subscribeToAllChanges(onVisibilityChanged)
            .also { compositeSubscription.add(it) }
    }

    fun show() {
        if (isHiddenObservable.get()) {
            // An unready widget that becomes visible now counts as not ready, so the scope is told
            // false, while a ready one needs no report; outside CREATED nothing is reported.
            if (internalState == InternalState.CREATED && !isPresenterReady) {
                widgetScope?.handleReady(false)
                    ?: throw IllegalStateException("Method will be called in onCreate or later and before onDestroy")
            }

            isHiddenObservable.update(false)
            // Emitted after the flag update so listeners reading isHidden see the new state.
            hidingSubject.onNext(this)
        }
    }

    fun hide() {
        if (!isHiddenObservable.get()) {
            // Hiding an unready widget reports ready, because a hidden widget counts as ready.
            if (internalState == InternalState.CREATED && !isPresenterReady) {
                widgetScope?.handleReady(true)
                    ?: throw IllegalStateException("Method will be called in onCreate or later and before onDestroy")
            }

            isHiddenObservable.update(true)
            hidingSubject.onNext(this)
        }
    }

    /**
     * Replaces the scope without touching injectorKey, unlike setWidgetScope.
     */
    internal fun updateWidgetScope(newWidgetScope: WidgetScopeImpl) {
        widgetScope = newWidgetScope
    }

    fun destroy() {
        onDestroy()
    }

    fun setWidgetScope(widgetScope: WidgetScopeImpl, injectorKey: String = "") {
        this@WidgetPresenter.widgetScope = widgetScope
        this.injectorKey = injectorKey
    }

    /**
     * True when the widget is ready or hidden, the same condition under which its readiness is
     * reported to the scope as true.
     */
    fun wouldNotBlock(): Boolean {
        return isPresenterReady || isHidden
    }

    fun setReady(ready: Boolean) {
        if (internalState != InternalState.CREATED) {
            throw IllegalStateException("Method will be called in onCreate or later and before onDestroy")
        }

        // While hidden, the last report was true (from onCreate or hide), so only the stored flag
        // changes; a visible widget reports only real changes. Example: visible and not ready,
        // setReady(true) calls handleReady(true), and a repeated setReady(true) calls nothing.
        if (!isHiddenObservable.get() && isPresenterReady != ready) {
            widgetScope?.handleReady(ready)
                ?: throw IllegalStateException("Method will be called in onCreate or later and before onDestroy")
        }

        // Stored even while hidden so that show can later tell whether to report false.
        isPresenterReady = ready
    }

    private fun handleVisibility(visible: Visible?) {
        if (visible != null) {
            // Listens to the value sent for presenter key visible.id; a full match of
            // visible.regexp shows this widget, and anything else, including null, hides it.
            val listenValueAction = ListenValueAction({ value ->
                val pattern = Pattern.compile(visible.regexp)
                // matches needs the whole value to fit, so regexp "\d+" shows for "42" but hides
                // for "42a"; an invalid regexp throws PatternSyntaxException inside this callback
                // on each value.
                if (value != null && pattern.matcher(value).matches()) {
                    show()
                } else {
                    hide()
                }
            }, visible.id)
            // This goes through sendAction, so onCreate must run with a scope attached.
            sendAction(visible.id, listenValueAction)
        }
    }

}
