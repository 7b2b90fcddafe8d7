package app.cells

import app.carousel.CarouselEventHandler

// The forms in which the carousel cells reach a bound cell's listener.

val BindableItem.HolderRef.cellViewHolder: CellViewHolder<*> get() = holder

val BindableItem<*>.listener: CarouselEventHandler? get() = eventListener

fun CarouselEventHandler.handleEvent(cell: BindableItem<*>, eventName: String, listenerData: List<Any?>) =
    onCellEvent(cell, eventName, listenerData)
