package app.cells

import app.carousel.CarouselEventHandler

/**
 * A piece of a cells list: one [BindableItem], or a group of child cells that the adapter shows
 * one after another. A cell answers for its items by position; a [hidden] cell is left out of
 * its parent's items and size.
 */
abstract class Cell {

    /** A hidden cell is skipped by its parent; the flag is carried over when a cell is swapped. */
    @JvmField
    var hidden: Boolean = false

    /** Number of items this cell shows. */
    abstract fun getSize(): Int

    /**
     * Number of items of this cell as its parent counts them for offsets and range changes; it
     * does not look at [hidden], which the parent checks itself.
     */
    fun getCount(): Int = getSize()

    /** Items of this cell in adapter order. */
    abstract fun getItems(): Sequence<BindableItem<*>>

    /** Position of [item] within this cell, or -1 when the cell does not hold it. */
    abstract fun indexOf(item: BindableItem<*>): Int

    /** Item at [position] within this cell. */
    abstract fun getItem(position: Int): BindableItem<*>

    /** Called when the cell joins a parent (adapter or group), which then gets its changes. */
    abstract fun attach(listener: CarouselEventHandler)

    /** Called when the cell leaves its parent. */
    abstract fun detach()
}
