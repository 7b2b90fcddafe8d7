/*
 * Drives a configurable rich alert dialog widget. onCreate reads the widget's properties, sorts
 * its named events into positive, negative and additional button slots, and watches openState. A
 * dialog message, open or close flips openState, and each flip queues a SHOWN or CLOSED event that
 * onScreenWithWidgetShown later sends through sentEvents. showDialog builds the dialog from the
 * first field, the message and the slotted events, then registers RichAlertActionHandler to map
 * the chosen button back to its event. onCreate must run first, since the slots, flags and field
 * are set there.
 */
package app.widget.value

import injector.InjectorRegistry
import app.workflow.presenter.BranchedChangeListener
import ru.pellalor.nova.core.view.alert.DesignRichAlertData
import ru.pellalor.nova.core.view.alert.DesignRichAlertData.Buttons.Negative
import ru.pellalor.nova.core.view.alert.DesignRichAlertData.Buttons.NegativeSolid
import ru.pellalor.nova.core.view.alert.DesignRichAlertData.Buttons.Neutral
import ru.pellalor.nova.core.view.alert.DesignRichAlertData.Buttons.Positive
import ru.pellalor.nova.core.view.alert.DesignRichAlertDialogFragment
import ru.melrano.mobile.core.efs.workflow2.models.data.Event
import ru.melrano.mobile.core.efs.workflow2.models.data.Field
import ru.melrano.mobile.core.efs.workflow2.models.data.Property
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages.Message
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.NonNullObservableValue
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.ObservableValue
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.closable.MutableClosableProtocol
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.event.EventProtocol
import ru.melrano.mobile.core.efs.workflow2.processor.utils.booleanProperty

class RichAlertDialogPresenter : EventWidgetPresenter(),
        EventProtocol,
        MutableClosableProtocol {

    /**
     * Holds deferred SHOWN and CLOSED notifications queued by the openState subscriber;
     * onScreenWithWidgetShown runs and clears them, so they go out when the screen with the widget
     * is shown.
     */
    val runnables = ArrayList<Runnable>()
    private var message: Message? = null
    val sentEvents = ObservableValue<Event>()
    val openState = NonNullObservableValue<Boolean>(false)
    override fun isClosed(): Boolean =
        !openState.get()
    /**
     * Maps a button slot (1 positive, 2 negative, 3 additional) to its event. A later event in the
     * same slot replaces an earlier one, and the result handler looks up the returned index here.
     */
    val eventsByType = linkedMapOf<Int, Event>()
    private var properties: Map<String, Property> = linkedMapOf()
    private var currentField: Field? = null
    private var unlimitedContent = true
    private var textProvidedByMessage = false

    override fun onEventSent(observer: OnValueChanged<Event>): Subscription = sentEvents.subscribeToAllChanges(observer)

    override fun onClosingChanged(observer: OnNonNullValueChanged<Boolean>): Subscription = openState.subscribeToAllChanges(
            BranchedChangeListener(observer, 1) as OnNonNullValueChanged<Boolean>
    )

    override fun onMessageUpdate(message: Message) {
        // Messages of any other type are ignored; a dialog message is kept for its title and text
        // and opens the widget.
        if ("dialog".equals(message.type, ignoreCase = true)) {
            this.message = message
            open()
        }
    }

    override fun onScreenWithWidgetShown() {
        with(runnables) {
            // Each queued notification runs once, then the queue is emptied so a later screen show
            // does not repeat it.
            if (isNotEmpty()) {
                this.forEach {
                    it.run()
                }
                clear()
            }
        }
    }

    /**
     * Returns false when there is no field or the dialog could not be dispatched; true means it
     * was dispatched and the result handler is registered.
     */
    fun showDialog(): Boolean {
        currentField?.let {
            // Text from the message wins when enabled and not empty, otherwise the field's own text is used
            val title = (if (textProvidedByMessage) message?.title else null).takeIf { !it.isNullOrEmpty() }
                    ?: it.title.takeIf { !it.isNullOrEmpty() }
            val description = (if (textProvidedByMessage) message?.text else null).takeIf { !it.isNullOrEmpty() }
                    ?: it.description.takeIf { !it.isNullOrEmpty() }
            val drawable = it.style?.let { style ->
                InjectorRegistry.getInjector(injectorKey).illustrationProvider.getIllustration(style).illustrationRes
            }

            // With unlimitedContent off, the title is capped at two lines.
            val titleMaxLines = if (unlimitedContent) Integer.MAX_VALUE else 2
            val additionalEvent = eventsByType[EVENT_INDEX_ADDITIONAL_BUTTON]
            val positiveEvent = eventsByType[EVENT_INDEX_POSITIVE]
            // Buttons go in positive, negative, additional order, each only if its slot has an
            // event, falling back to the button's no-argument form when the event has no title.
            val buttons = buildList<DesignRichAlertData.Buttons> {
                positiveEvent?.let {
                    add(it.title?.let { text -> Positive(text) } ?: Positive())
                }
                eventsByType[EVENT_INDEX_NEGATIVE]?.let {
                    // Only a style of "negative" in any case gives a solid button;
                    // "negativetransparent", "negativeinverse" and other values give the plain
                    // Negative button.
                    when (properties.get(it.name)?.strValue?.lowercase()) {
                        StyleTypes.NEGATIVE_KEY -> add(it.title?.let { text -> NegativeSolid(text) } ?: NegativeSolid())
                        else -> add(it.title?.let { text -> Negative(text) } ?: Negative())
                    }
                }
                additionalEvent?.let {
                    add(it.title?.let { text -> Neutral(text) } ?: Neutral())
                }
            }
            val richAlertDialog = DesignRichAlertDialogFragment.newInstance(
                    DesignRichAlertData(
                            title,
                            description,
                            title,
                            description,
                            drawable,
                            titleMaxLines = titleMaxLines,
                            buttonSet = buttons,
                    )
            )

            // The handler is added only after a successful dispatch and picks out results by this
            // same FRAGMENT_RESULT_CODE.
            if (actionsProvider.dispatchDialogResult(richAlertDialog, FRAGMENT_RESULT_CODE)) {
                actionsProvider.addIntentCallback(RichAlertActionHandler(this))
                return true
            } else {
                return false
            }
        }
            return false
    }

    override fun onCreate(widgetData: WidgetData, initParams: String?) {
        super.onCreate(widgetData, initParams)
        widgetData.widget.let {
            properties = it.property
            it.events.forEach { event ->
                if (event.name != null) {
                    // Unnamed events are skipped and style values are lowercased before matching.
                    // For example, an event "cancel" with style "NegativeInverse" lands in slot 2,
                    // while an event with no style property or an unlisted style lands in slot 1.
                    val key = when (properties.get(event.name)?.strValue?.lowercase()) {
                        StyleTypes.ADDITIONAL_BUTTON -> EVENT_INDEX_ADDITIONAL_BUTTON
                        StyleTypes.NEGATIVE_KEY,
                        StyleTypes.NEGATIVE_TRANSPARENT,
                        StyleTypes.NEGATIVE_INVERSE_KEY -> EVENT_INDEX_NEGATIVE
                        else -> EVENT_INDEX_POSITIVE
                    }
                    eventsByType[key] = event
                }
            }
            // Missing flags default to unlimited content and to the field's own text.
            unlimitedContent = properties.booleanProperty(KEY_UNLIMITED_CONTENT) ?: true
            textProvidedByMessage = properties.booleanProperty(KEY_INFO) ?: false
            // first() throws NoSuchElementException when the widget has no fields.
            currentField = it.fields.first()
            // Only a change from false to true or from true to false queues a notification, and
            // the event itself waits for onScreenWithWidgetShown.
            openState.subscribe { oldValue, newValue ->
                if (oldValue) {
                    if (!newValue) {
                        runnables.add(Runnable {
                            sendEvent(Event.Type.CLOSED)
                        })
                    }
                } else {
                    if (newValue) {
                        runnables.add(Runnable {
                            sendEvent(Event.Type.SHOWN)
                        })
                    }
                }
            }
        }
    }

    /**
     * Tells the onEventSent listeners that the dialog was shown or closed, as an event of that
     * type.
     */
    private fun sendEvent(type: Event.Type) {
        sentEvents.update(Event(null, null, type.name, null, null, null))
    }

    override fun open() {
        openState.update(true)
    }

    override fun close() {
        openState.update(false)
    }

    companion object {
        /**
         * RichAlertActionHandler uses FRAGMENT_RESULT_CODE to recognise results and reads the slot
         * index under KEY_DIALOGS_ID.
         */
        const val FRAGMENT_RESULT_CODE = "requestDesignRichAlertDialogFragment"
        const val KEY_DIALOGS_ID = "richAlertAction"
        private const val KEY_UNLIMITED_CONTENT = "unlimitedContent"
        private const val KEY_INFO = "textProvidedByMessage"

        private const val EVENT_INDEX_POSITIVE = 1
        private const val EVENT_INDEX_NEGATIVE = 2
        private const val EVENT_INDEX_ADDITIONAL_BUTTON = 3
    }

    private object StyleTypes {
        const val NEGATIVE_KEY = "negative"
        const val NEGATIVE_INVERSE_KEY = "negativeinverse"
        const val NEGATIVE_TRANSPARENT = "negativetransparent"
        const val ADDITIONAL_BUTTON = "additionalbutton"
    }
}
