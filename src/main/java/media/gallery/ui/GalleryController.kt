/*
 * Keeps two RecyclerViews in step. The indicator list is snapped one item at a time by a
 * PagerSnapHelper and drives the pager list, whose scroll offset and item margins follow the
 * indicator's scroll fraction. While scrolling, indicator children fade by horizontal position,
 * and the main view's x becomes an offset passed to applyScrollOffset; dragging or settling
 * updates currentPosition and calls onPageChanged. Tapping a pager item clears the margins on the
 * cached pager views, scrolls the indicator there and reports the page. applyScrollOffset relies
 * on updateNeighbors to refresh the cached views and flags it reads.
 */
package media.gallery.ui

import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import androidx.recyclerview.widget.PagerSnapHelper
import app.cells.BindableItem
import app.cells.ItemClickListener
import inv.coreui.view.Image
import inv.media.gallery.presentation.internal.IndicatorCell
import inv.requkler.CellAdapter
import kotlin.math.abs
import ru.melrano.investor.R

/**
 * Контроллер управления галереей изображений.
 *
 *
 * Отвечает за настройку, обновление и взаимодействие между списком индикаторов и основной галереей изображений.
 *
 * @property indicatorRecycler Список индикаторов.
 * @property pagerRecycler Основная галерея изображений.
 */
internal class GalleryController(
    val indicatorRecycler: RecyclerView,
    internal val pagerRecycler: RecyclerView,
) {

    // Текущая позиция в индикаторах и основной галерее.
    var currentPosition: Int = NO_POSITION

    // Список изображений.
    var images: List<Image> = emptyList()

    // Лиснер для отслеживания изменения страницы.
    var onPageChanged: ((Int) -> Unit)? = null

    // Видимые View в индикаторах.
    var centerView: View? = null
    /**
     * mainView is the indicator view at the current position; prevView and nextView are the pager
     * views at position - 1 and position + 1, and any of them is null when off screen.
     */
    var mainView: View? = null
    var prevView: View? = null
    var nextView: View? = null

    // Флаг, указывающий, следует ли рассматривать view в индикаторах как центральный и имеет ли предыдущие/следующие view.
    var hasPrev: Boolean = false
    var hasNext: Boolean = false

    /**
     * When set, the outer-edge margin of that neighbor stays zero.
     */
    var nextIsLast: Boolean = false
    var prevIsFirst: Boolean = false

    // Layout Managers для каждой из галерей.
    val indicatorLayoutManager = indicatorRecycler.layoutManager as LinearLayoutManager
    /**
     * Both casts throw unless each RecyclerView already has a LinearLayoutManager when the
     * controller is built.
     */
    val pagerLayoutManager = pagerRecycler.layoutManager as LinearLayoutManager

    // Размер иконки и отступ по краям.
    val iconSize =
        indicatorRecycler.context.resources.getDimensionPixelSize(R.dimen.ds_icon_size_extra_large)
    val margin = indicatorRecycler.context.resources.getDimensionPixelSize(R.dimen.ds_margin_xsmall)
    /**
     * The pager width is read once at construction; for example, width 1080 and iconSize 96 give
     * 492.
     */
    private val edgeSpacing = (pagerRecycler.width - iconSize) / 2
    val tinyMargin =
        indicatorRecycler.context.resources.getDimensionPixelSize(R.dimen.ds_margin_xxxsmall)

    // Смещение конента, на заданный отступ, относительно центра экрана.
    val centerOffset = edgeSpacing - margin - tinyMargin / 2

    private val spacingDecorator =
        SpacingItemDecoration(edgeSpacing, edgeSpacing, tinyMargin)

    // Лист элементов, для отслеживания загруженных изображений.
    val cells = ArrayList<IndicatorCell>()
    /**
     * The listener receives this indicator adapter so it can map a cell to its index.
     */
    val indicatorAdapter = CellAdapter().apply {
        clickListener = ImageLoadedListener(
            gallery = this@GalleryController,
            positions = this
        )
    }

    val pagerAdapter: CellAdapter = CellAdapter().apply {
        clickListener = object : ItemClickListener {
            override fun onItemClick(cell: BindableItem<*>, clickedView: View?, payload: Any?) {
                selectItem(cell, clickedView)
            }

            private fun selectItem(cell: BindableItem<*>, view: View?) {
                val index = pagerAdapter.indexOfCell(cell)
                // Убираем отступ с selected View.
                centerView?.let { target ->
                    val params = target.layoutParams as MarginLayoutParams
                    params.setMargins(0, 0, 0, 0)
                    target.layoutParams = params
                }
                prevView?.let { target ->
                    val params = target.layoutParams as MarginLayoutParams
                    params.setMargins(0, 0, 0, 0)
                    target.layoutParams = params
                }
                nextView?.let { target ->
                    val params = target.layoutParams as MarginLayoutParams
                    params.setMargins(0, 0, 0, 0)
                    target.layoutParams = params
                }

                // currentPosition is set before the smooth scroll, so when the indicator settles
                // on this index, updateCurrentPosition sees no change and does not report the page
                // twice.
                currentPosition = index
                indicatorRecycler.smoothScrollToPosition(index)
                // An offset of 0 places the pager at rest for the chosen index.
                applyScrollOffset(index, 0F)
                onPageChanged?.invoke(index)
            }
        }
    }

    private val snapHelper = PagerSnapHelper()

    /**
     * Отслеживает прокрутку списка индикаторов и вносит изменения в список изображений при смене текущей позиции.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
            when (state) {
                // A drag start passes check = true, which re-reports the snapped position and
                // refreshes neighbors even if it has not changed; idle reports only a real change.
                RecyclerView.SCROLL_STATE_DRAGGING -> updateCurrentPosition(true)
                RecyclerView.SCROLL_STATE_IDLE -> updateCurrentPosition(false)
                else -> Unit
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            for (i in 0 until indicatorRecycler.childCount) {
                val child = indicatorRecycler.getChildAt(i) ?: throw IndexOutOfBoundsException()
                // A child at x 0 is opaque, one moved by half its width gets 0.5, and one moved a
                // full width or more gets 0 or less.
                child.alpha = (1f - abs(child.x) / child.width)
            }
            // The main view moved left by a quarter of its width (x = -w/4) gives 0.25, so
            // positive means moving toward the next item; with no main view the offset is 0.
            val offset = mainView?.let { -it.x / it.width } ?: 0F
            applyScrollOffset(currentPosition, offset)
        }

    }

    init {
        indicatorRecycler.adapter = indicatorAdapter
        pagerRecycler.adapter = pagerAdapter
        pagerRecycler.addItemDecoration(spacingDecorator)
        snapHelper.attachToRecyclerView(indicatorRecycler)
        indicatorRecycler.addOnScrollListener(scrollListener)
    }

    /**
     * Обрабатывает изменение текущей позиции в списке индикаторов и основной галереи.
     */
    private fun updateCurrentPosition(check: Boolean) {
        val centerItem = snapHelper.findSnapView(indicatorLayoutManager)
        // With no snap view the position becomes NO_POSITION, which still counts as a change if
        // another page was current.
        val position = if (centerItem == null) NO_POSITION else indicatorLayoutManager.getPosition(centerItem)
        if (position != currentPosition || (check && position != NO_POSITION)) {
            onPageChanged?.invoke(position)
            currentPosition = position
            updateNeighbors(currentPosition)
        }
    }

    /**
     * Применяет смещение к прокрутке списка изображений на основе смещения в списке индикаторов.
     */
    fun applyScrollOffset(position: Int, offset: Float) {
        // Position 0 has no centering term; with iconSize 96, tinyMargin 4 and margin 8, offset
        // 0.5 gives -54.
        val scrollOffset = if (position == 0) {
            -offset * (iconSize + tinyMargin + margin)
        } else {
            // The sizes are Ints, so margin / 2 truncates. With the example sizes, forward offset
            // 0.5 gives multiplier 102 and 482 - 51 = 431, while backward offset -0.5 gives 116
            // and 482 + 58 = 540.
            val multiplier = if (offset > 0) {
                margin / 2 + iconSize + (tinyMargin / 2)
            } else {
                margin * 2 + iconSize + tinyMargin
            }
            (centerOffset - multiplier * offset)
        }

        // Places the item's start scrollOffset pixels from the pager's start edge.
        pagerLayoutManager.scrollToPositionWithOffset(position, scrollOffset.toInt())

        // Refreshes the cached views for position before their margins are changed below.
        updateNeighbors(position)

        // Margin moves from the center view to the neighbor being approached; offset 0.25 with
        // margin 8 gives 2 for the neighbor and 6 for the center.
        val marginOffset = abs(offset * margin).toInt()
        val centerV = abs((1 - abs(offset)) * margin).toInt()
        // Moving forward widens nextView and resets prevView; moving back mirrors this.
        if (offset > 0) {
            prevView?.let { target ->
                val params = target.layoutParams as MarginLayoutParams
                params.setMargins(0, 0, 0, 0)
                target.layoutParams = params
            }
            nextView?.let { target ->
                val params = target.layoutParams as MarginLayoutParams
                params.setMargins(
                    marginOffset,
                    0,
                    if (nextIsLast) 0 else marginOffset,
                    0
                )
                target.layoutParams = params
            }
        } else {
            prevView?.let { target ->
                val params = target.layoutParams as MarginLayoutParams
                params.setMargins(
                    if (prevIsFirst) 0 else marginOffset,
                    0,
                    marginOffset,
                    0
                )
                target.layoutParams = params
            }
            nextView?.let { target ->
                val params = target.layoutParams as MarginLayoutParams
                params.setMargins(0, 0, 0, 0)
                target.layoutParams = params
            }
        }
        centerView?.let { target ->
            val params = target.layoutParams as MarginLayoutParams
            // The center view gets spacing only on sides where a neighbor view exists.
            params.setMargins(
                if (hasPrev) centerV else 0,
                0,
                if (hasNext) centerV else 0,
                0
            )
            target.layoutParams = params
        }
    }

    /**
     * Обновляет ссылки на View в индикаторах.
     */
    fun updateNeighbors(position: Int) {
        mainView = indicatorLayoutManager.findViewByPosition(position)
        // mainView comes from the indicator layout, while the other three views come from the
        // pager layout.
        centerView = pagerLayoutManager.findViewByPosition(position)
        prevView = pagerLayoutManager.findViewByPosition(position - 1)
        nextView = pagerLayoutManager.findViewByPosition(position + 1)
        hasPrev = prevView != null
        hasNext = nextView != null
        // With nextView null the position is null, which never equals itemCount - 1, so the flag
        // is false; prevIsFirst behaves the same way.
        nextIsLast =
            nextView?.let { pagerLayoutManager.getPosition(it) }
                .let { it == pagerLayoutManager.itemCount - 1 }

        prevIsFirst =
            prevView?.let { pagerLayoutManager.getPosition(it) }
                .let { it == 0 }
    }

}
