/*
 * Routes many unrelated listener and callback interfaces through one object. Each override casts
 * target to the class its branch needs and acts on that object, so target must match the branch or
 * the cast throws. Where one interface has several uses, kind picks the branch. An unlisted kind
 * falls to the else branch of its when, and in j it does nothing. Overrides without a when ignore
 * kind. Nothing is stored beyond the two constructor values, so one instance can be called again
 * and again, and its effects land only on target's own state.
 */
package app.util

import analytics.PlaybackEventListener
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.telephony.CellIdentityLte
import android.view.Display
import android.view.View
import androidx.fragment.app.h0_2
import appcore.CoreApp
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.TopicsSubscriber
import components.DependencyContainer
import components.InstanceFactory
import components.QualifiedType
import fieldwidget.FieldWidgetController
import filtering.ItemFilter
import heartbeat.HeartbeatConsumer
import inputevents.InputCallback
import inputfield.InputFieldController
import insets.InsetsApplier
import insets.InsetsSnapshot
import inv.feature.bpi.impl.presentation.fragment.BpiApplicationFragment
import inv.feature.corpactionsbuybacks.impl.presentation.operation.BuybackOperationDetailsFragment
import inv.feature.history.impl.presentation.view.OperationHistoryDetailsFragment
import inv.feature.infoservice.sollevel.impl.presentation.fragment.RegularSelectionInstrumentFragment
import inv.feature.portfolio.coreui.cell.ExpandableHeaderCell
import inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection.AssetGroupHeaderBase
import inv.feature.portfolio.main.composite.impl.presentation.cells.forts.FortsGroupCell
import inv.feature.portfolio.settings.impl.presentation.cell.AccountSettingsCell
import inv.feature.tutorials.impl.presentation.fragment.test.TestFragment
import itemselection.ItemSelectedListener
import java.util.concurrent.Executor
import kotlin.math.pow
import listing.ListedItem
import mediautil.Diagnostics
import app.events4.ListenerRegistry
import money.MoneyFieldController
import navigation.FragmentNavigation
import numbers.DecimalParser
import ru.pellalor.nova.components.editable.AgreementCheckableField
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.pellalor.platform.clickstream.interactor.SberbankAnalyticsMediatorImpl
import ru.pellalor.platform.clickstream.meta.callback.MapChangedCallback
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation.AdditionalValidatorProtocol
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.models.data.SelectItem
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.fieldset.fields.multiselect.bottomsheet.SelectBottomSheetDialogWithButton
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.money.view.CoreMoneyBottomSheetDialogFragment
import ui.selection.SelectionState
import statusupdates.StatusConsumer
import supply.ValueSupplier
import app.input3.ValueListener
import togglecell.ToggleListener
import transferdialog.TransferDialogCallbacks
import uistate.ScreenContent
import useragent.UserAgentSource
import app.decimal.ValueChangeListener
import video.FrameReleaseTimer
import widgetstate.StatusHolder

/**
 * Moved unchanged out of ListenerDispatcher (app/util/ListenerDispatcher.kt): every callback but the
 * portfolio settings result (kind 14, the else branch of j), since no built or tab-root file
 * constructs them. Each goes back into ListenerDispatcher when its constructing screen comes in.
 * The multiselect sheet's onItemSelected (SelectBottomSheetDialogWithButton, joined in session 24)
 * still waits (checked in session 25): its interface, itemselection.ItemSelectedListener, exists
 * nowhere, and nothing constructs the listener for the sheet, whose ItemsAdapter callback keeps the
 * ticked items itself.
 */
class ListenerDispatcherOutlines(
    @JvmField val target: Any?,
    @JvmField val kind: Int
):
    CurveFunction,
    ValueSupplier,
    ItemFilter.Predicate,
    ListenerRegistry.Event<Any?>,
    FrameReleaseTimer.DisplayWatcher.Listener,
    OnSuccessListener<Any?>,
    AgreementCheckableField.OnCheckChangeListener,
    h0_2,
    ToggleListener,
    DesignHeaderBasicField.ExpandableStateListener,
    AssetGroupHeaderBase.ExpandableStateListener,
    InsetsApplier,
    MapChangedCallback,
    AdditionalValidatorProtocol.OnCreateInvoker,
    ValueListener,
    StatusConsumer,
    ItemSelectedListener,
    InputCallback,
    CoreMoneyBottomSheetDialogFragment.SelectionListener,
    NavigationBarView.a_2,
    InstanceFactory {

    /**
     * Validates the current value on every call. When state is true, the result is only shown.
     * When state is false, the result is not shown and only readiness is updated.
     */
    override fun invoke(state: Boolean) {
        when (kind) {
            // Kind 19 still marks the field ready after a failed validation if alwaysReady or
            // settings.readyOverride is set, so a failed value can unblock the field.
            19 -> {
                (target as InputFieldController).run {
                    val result = validator.validate(retrieveValue())
                    if (state) showValidation(result)
                    else setReady(result.isValid || alwaysReady || settings.readyOverride)
                }
            }

            else -> {
                (target as FieldWidgetController).run {
                    // Any other kind takes readiness from isAcceptable on the same result, instead
                    // of the isValid-or-override rule.
                    val result = validator.validate(retrieveValue())
                    if (state) showValidation(result)
                    else setReady(isAcceptable(result))
                }
            }
        }
    }

    /**
     * A null listener fails this cast as well, since the target type is non-null.
     */
    override fun invoke(listener: Any?) {
        // событие не обрабатывается, проверяется только тип слушателя
        listener as PlaybackEventListener
    }

    override fun onCheckChanged(checked: Boolean) {
        (target as BpiApplicationFragment).viewModel.run {
            // The state is replaced before it is published, so the new ScreenContent wraps the
            // copy with the updated flag and not the old state.
            state = state.copy(agreementAccepted = checked)
            screenState.value = ScreenContent(state)
        }
    }

    /**
     * requestKey is never read, and only kind picks the branch. Kinds other than 8, 9 and 10 do
     * nothing.
     */
    override fun j(bundle: Bundle, requestKey: String) {
        when (kind) {
            8 -> {
                // Kind 8 ignores the bundle entirely and forwards to the fragment's static
                // handler.
                BuybackOperationDetailsFragment.onResultReceived(target as BuybackOperationDetailsFragment)
            }

            9 -> {
                (target as OperationHistoryDetailsFragment).run {
                    // Kind 9 reacts only to the key being present; the value stored under it is
                    // not read.
                    if (bundle.containsKey("menu_item_reselected")) {
                        FragmentNavigation.onMenuItemReselected(this)
                    }
                }
            }

            10 -> {
                (target as RegularSelectionInstrumentFragment).run {
                    // Kind 10 clears the market-data error only for that exact tag. A missing tag
                    // reads as null and is skipped.
                    if (bundle.getString("tag") == "selection_market_data_error_tag")
                        viewModel.updateMarketDataError(false)
                }
            }

        }
    }

    override fun onValueChanged2(contentString: String) {
        (target as MoneyFieldController).run {
            // Skips text that already matches the field's string form, and any text that arrives
            // while the user is editing. Only a differing value outside an edit reaches
            // updateFromUI.
            if ((contentString != amountField.toString()) && !inputState.editing) {
                val accountable = DecimalParser.parse(contentString, false)
                amountField.updateFromUI(accountable)
            }
        }
    }

    /**
     * Places the top guideline at the top inset and the bottom guideline at the bottom inset, then
     * returns the snapshot it received unchanged.
     */
    override fun onApplyWindowInsets(v: View, insets: InsetsSnapshot): InsetsSnapshot {
        (target as TestFragment).run {
            val top = insets.insetsFor(1).top
            // From API level 30 the bottom comes from the same insetsFor lookup; below that, the
            // snapshot's legacy bottom value is used.
            val bottom = if (Build.VERSION.SDK_INT >= 30) insets.insetsFor(2).bottom else insets.legacyBottomInset()

            binding.topGuideline.setGuidelineBegin(top)
            binding.bottomGuideline.setGuidelineEnd(bottom)
        }
        return insets
    }

    override fun isEnabled(item: Any?): Boolean {
        // Kind 22 enables an item only when it is Selectable and its id is non-null and equal to
        // the state's selectedId. For example, ids 7 and 7 give true, while a null id or a
        // non-Selectable item gives false.
        when (kind) {
            22 -> {
                val state = target as SelectionState
                val star = item as SelectItem?

                if (star is SelectItem.Selectable) {
                    val selection = star.id
                    if (selection != null &&
                        selection == state.selectedId.get()) return true
                }

                return false
            }

            else -> {
                // Any other kind treats target as a key to exclude: an item passes unless its key
                // equals target, and a null item fails the cast.
                return (target as String) != (item as ListedItem).key()
            }
        }
    }

    /**
     * Example with threshold 0.1, scale 1, offset 0, gamma 2 and powerOffset 0: progress 0.5 gives
     * 0.5^2 = 0.25, while progress 0.05 gives linearSlope * 0.05 + linearOffset.
     */
    override fun evaluate(progress: Double): Double {
        // от порога — степенной участок, ниже порога — линейный
        with(target as TransferCurve) {
            return if (progress >= threshold) (scale * progress + offset).pow(gamma) + powerOffset
            else linearSlope * progress + linearOffset
        }
    }

    override fun onItemSelected(maybeSelected: Any?) {
        with(target as SelectBottomSheetDialogWithButton) {
            // Ignores null and any item that is not a multiselect text field. For a matching item,
            // selected true adds it to selectItems and false removes it.
            val item = maybeSelected as SelectItem?
            if (item == null || item !is SelectItem.Selectable.MultiSelectTextField) return

            with(item) {
                when {
                    this.selected -> selectItems.add(item)
                    else -> selectItems.remove(item)
                }
            }
        }
    }

    override fun mapChanged(maps: Map<*, *>) {
        // Passes the changed map, together with the target mediator, to the mediator's static
        // update.
        SberbankAnalyticsMediatorImpl.updateMetaFromMap(target as SberbankAnalyticsMediatorImpl, maps)
    }

    /**
     * Performs only the two casts and applies no value; a target or value of another type makes
     * the cast throw.
     */
    override fun accept(t: Any?) {
        target as StatusHolder
        t as Boolean
    }

    /**
     * Each kind first notifies the optional expandable and then its own callback. Kind 12 ignores
     * isExpanded, kind 13 passes it on, and any other kind reports the account settings instead.
     */
    override fun onExpandedChanged(isExpanded: Boolean) {
        when (kind) {
            12 -> {
                (target as ExpandableHeaderCell).run {
                    expandable?.notifyToggled()
                    onToggle?.invoke()
                }
            }

            13 -> {
                (target as FortsGroupCell).run {
                    expandable?.notifyToggled()
                    onExpandChange.invoke(isExpanded)
                }
            }

            else -> {
                (target as AccountSettingsCell).run {
                    expandable?.notifyToggled()
                    listener.onSettingsToggled(settings)
                }
            }
        }
    }

    override fun updateFrameInterval(display: Display?) {
        (target as FrameReleaseTimer).run {
            // A null display is reported to Diagnostics, and both timing fields then get the same
            // fixed negative value, one above Long.MIN_VALUE.
            display?.let {
                // длительность (нано)кадра - обратная фреймрейту величина * 1e9
                val frameDuration = (1e9 / it.refreshRate).toLong()
                vsyncDurationNs = frameDuration
                // смещение - 80% длительности кадра
                vsyncOffsetNs = frameDuration * 80 / 100
            } ?: run {
                Diagnostics.onDisplayUnavailable()
                vsyncDurationNs = -9223372036854775807L
                vsyncOffsetNs = -9223372036854775807L
            }
        }
    }

    /**
     * Returns the mobile country code from the LTE cell identity in target; kind is ignored.
     */
    override fun get(): Any? {
        return (target as CellIdentityLte).mcc
    }

    override fun create(container: DependencyContainer): Any? {
        when (kind) {
            // Kind 0 hands back the same target on every call, so every lookup through this
            // factory shares that one object.
            0 -> {
                // готовый экземпляр
                return target
            }

            else -> {
                // Any other kind builds a fresh heartbeat controller on each call. Here target is
                // the qualified key under which the container holds the Executor passed to the
                // controller.
                val executorKey = target as QualifiedType<*>
                // Arguments are pulled from the container in constructor order: the context, the
                // app's instance key, the set of every registered HeartbeatConsumer, a provider of
                // the user agent source, and the executor.
                return DefaultHeartBeatController(
                    container.get(Context::class.java),
                    container.get(CoreApp::class.java).instanceKey(),
                    container.setOf(QualifiedType.of(HeartbeatConsumer::class.java)),
                    container.providerOf(UserAgentSource::class.java),
                    container.instanceOf(executorKey) as Executor
                )
            }
        }
    }

    /**
     * Runs the dialog's stored cancel action; kind is ignored.
     */
    override fun onCancel() {
        (target as TransferDialogCallbacks).onCancelAction.invoke()
    }

    /**
     * Receives the topics subscriber once it is available and decides whether a topic sync should
     * start now.
     */
    override fun onSuccess(result: Any?) {
        val messaging = target as FirebaseMessaging
        val subscriber = result as TopicsSubscriber
        val autoInit = messaging.autoInit
        // Reads the enabled flag under the autoInit lock, after initialize(). An unset flag falls
        // back to the app's data-collection default.
        val enabled = synchronized(autoInit) {
            autoInit.initialize()
            autoInit.autoInitEnabled ?: messaging.firebaseApp.isDataCollectionDefaultEnabled()
        }
        // синхронизация топиков запускается, только если она ещё не запланирована
        if (enabled && subscriber.store.nextTopicOperation != null) {
            // Reads the scheduled-or-running flag under the subscriber's own lock. If a topic
            // operation is pending and no sync is under way, one is started with a 0-second delay.
            val running = synchronized(subscriber) {
                subscriber.syncScheduledOrRunning
            }
            if (!running) {
                subscriber.syncWithDelaySecondsInternal(0L)
            }
        }
    }

}
