package app.cells

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.viewbinding.ViewBinding
import carousel.CarouselEventHandler
import payload.PayloadHolder
import payload.PayloadMarkers

/**
 * Acts as a one-item Cell: size, lookup and items only ever cover this item. The id argument is
 * the payload that a change of this item is sent with (0: none).
 */
abstract class BindableItem<VB: ViewBinding>(val changePayload: Int): Cell() {

    constructor() : this(0)

    companion object {
        /** [dispatchEvent] with no params, under the name that the Java click dispatchers call. */
        @JvmStatic
        fun dispatchEventSimple(item: BindableItem<*>, event: String) = item.dispatchEvent(event)

        /** [dispatchEvent] with no params, under the other name that the Java click dispatchers call. */
        @JvmStatic
        fun dispatchPlainEvent(item: BindableItem<*>, event: String) = item.dispatchEvent(event)

        /** [notifyEvent] from [parent] with no params, under the name that the Java click dispatchers call. */
        @JvmStatic
        fun notifyEventFrom(item: BindableItem<*>, parent: BindableItem<*>, event: String) = item.notifyEvent(parent, event)

        /** [notifyEvent] from [parent] with no params, under the name that the Kotlin click handlers call. */
        @JvmStatic
        fun sendAction(item: BindableItem<*>, parent: BindableItem<*>, event: String) = item.notifyEvent(parent, event)
    }

    /**
     * Отправка события слушателю элемента, привязанного к ViewHolder
     *
     * @param parent [BindableItem], от имени которого отправляется событие
     * @param event Событие
     * @param params Параметры события
     */
    fun notifyEvent(parent: BindableItem<*>, event: String, params: List<Any?> = emptyList()) {
        // The event carries parent as its source, but it goes to the listener of whichever item is
        // bound to the holder now. Nothing is sent before binding.
        holder?.cell?.listener?.onCellEvent(parent, event, params)
    }


    /**
     * Обработчик клика: отправляет событие LEGACY_CLICK.
     *
     * @param view View, которая была кликнута.
     * @param data Данные, привязанные к этой View
     */
    fun onLegacyClick(view: View, data: Any?) {
        // The view and data are passed in that order as the event params.
        dispatchEvent("LEGACY_CLICK", listOf(view, data))
    }


    private var listener: CarouselEventHandler? = null

    /** The listener the item is attached to; null before attach and after detach. */
    val eventListener: CarouselEventHandler? get() = listener

    final override fun attach(listener: CarouselEventHandler) {
        this.listener = listener
    }

    final override fun detach() {
        listener = null
    }


    /**
     * Отправка события от имени элемента, привязанного к ViewHolder
     *
     * @param event Событие
     * @param params Параметры события
     */
    fun dispatchEvent(event: String, params: List<Any?> = emptyList()) {
        val currentCell = holder?.cell
        currentCell?.listener?.onCellEvent(currentCell, event, params)
    }

    /** Sends [value] alone as an "EVENT"; a decorator added as a lambda receives it. */
    fun sendEvent(value: Any) {
        dispatchEvent("EVENT", listOf(value))
    }


    /**
     * Also returned by getSize, so the size is always 1.
     */
    val viewType: Int = 1

    val stableId: Long = -1

    /**
     * Идентификатор layout-ресурса элемента.
     */
    abstract fun getLayoutRes() : Int

    /**
     * Создает биндинг для инфлейтнутой вьюхи
     */
    abstract fun createBinding(view: View): VB

    /**
     * загрузи VB с переданными данными в View
     */
    abstract fun bind2(binding: VB, position: Int)


    /**
     * By default payloads are ignored and a full bind2 is done.
     */
    open fun bindWithPayloads(binding: VB, position: Int, payloads: List<Any?>) {
        bind2(binding, position)
    }

    /**
     * Сравнивает два элемента, по умолчанию это equals
     *
     * @param other другой объект
     *
     * @return true или false
     */
    open fun isSameItem(other: BindableItem<*>) : Boolean {
        // Without an override, items must be equal to count as the same.
        return this == other
    }

    /**
     * Возвращает полезную нагрузку изменения
     *
     * @param other измененный объект
     *
     * @return полезная нагрузка, по умолчанию null
     */
    open fun getChangePayload(other: BindableItem<*>) : Any? {
        return null
    }

    /**
     * указывает можно ли кликать по этому элементу, по умолчанию false
     * если true, на [getClickableView] ставится обработчик клика холдера
     *
     * @return true или false
     */
    open fun isClickable() : kotlin.Boolean {
        return false
    }

    /**
     * View, по которой можно кликать
     *
     * @return View, по умолчанию корневая View биндинга
     */
    open fun getClickableView(binding: VB): View {
        return binding.root
    }

    open fun onViewRecycled(binding: VB) {}

    open fun onViewAttached(binding: ViewBinding, payloadHolder: PayloadHolder?) {}

    /**
     * Вызывается после создания ViewHolder, позволяет выполнить предварительную настройку представлений
     *
     * @param holderRef ссылка на холдер
     * @param cell холдер
     * @param binding биндинг холдера
     */
    open fun onHolderCreated(holderRef: HolderRef, cell: CellViewHolder<VB>, binding: VB) {}

    /**
     * Привязывает элемент к холдеру и обновляет данные с учётом payloads
     */
    fun bindHolder(vh: CellViewHolder<*>, position: Int, payloads: List<Any?>) {

        var shouldBind = true
        // NO_CHANGE markers are dropped. Examples: [NO_CHANGE] or [NO_CHANGE, NO_CHANGE] skip
        // binding, [NO_CHANGE, x] binds with [x], and [] does a full bind.
        val nextPayloads: List<Any?> = when (payloads.size) {
            0 -> emptyList()
            1 -> {
                if (payloads[0] === PayloadMarkers.NO_CHANGE) {
                    shouldBind = false
                    emptyList()
                } else {
                    payloads
                }
            }
            else -> {
                val filtered = buildList {
                    for (i in payloads.indices) {
                        val payload = payloads[i]
                        if (payload !== PayloadMarkers.NO_CHANGE) add(payload)
                    }
                }
                shouldBind = filtered.isNotEmpty()
                filtered
            }
        }

        // Unchecked cast: the holder's binding must be of this item's VB type.
        @Suppress("UNCHECKED_CAST")
        val typedHolder = vh as CellViewHolder<VB>
        holder = typedHolder
        val current = typedHolder.cell
        val binding = typedHolder.binding
        // Снимаем обработчик клика, оставленный предыдущим элементом этого холдера
        if (current != null && current.isClickable()) {
            current.getClickableView(binding).setOnClickListener(null)
        }
        // This must run after the old listener is cleared. If both items share the clickable view,
        // clearing afterwards would remove this one.
        if (isClickable()) getClickableView(binding).setOnClickListener(typedHolder.longClickAction)
        // Set before binding, so events dispatched while binding reach this item.
        typedHolder.cell = this
        if (shouldBind) {
            bindWithPayloads(binding, position, nextPayloads)
        }


    }

    class HolderRef(val holder: CellViewHolder<*>)


    /**
     * The holder is set only in bindHolder. Before that, this throws IllegalArgumentException.
     */
    fun getHolder(): CellViewHolder<VB> {
        return holder
            ?: throw IllegalArgumentException("Получение ViewHolder до onViewHolderCreated невозможно")
    }

    /**
     * Throws like getHolder when called before binding.
     */
    fun getContext2(): Context {
        return getHolder().itemView.context
    }

    /** The bound view's context, under the name the cells call; throws like getHolder. */
    fun requireContext(): Context = getContext2()

    internal var holder: CellViewHolder<VB>? = null

    /**
     * Возвращает [Resources] [View.getResources]
     */
    val resources: Resources
    get() = getHolder().itemView.resources



    final override fun getItem(position: Int): BindableItem<*> {
        // Any position other than 0 throws IllegalStateException.
        check(position == 0)
        return this
    }

    /**
     * Текущий размер
     * @return 1
     */
    final override fun getSize(): Int = viewType


    /**
     * Found only if equals matches this item.
     */
    final override fun indexOf(item: BindableItem<*>): Int = if (this == item) 0 else -1

    final override fun getItems(): Sequence<BindableItem<*>> {
        return listOf(this).asSequence()
    }


    /**
     * Compares only layout resources, not item contents.
     */
    open fun hasSameLayout(next: BindableItem<*>): kotlin.Boolean {
        return this.getLayoutRes() == next.getLayoutRes()
    }


}
