package app.instrument.ui

import androidx.core.widget.NestedScrollView

/**
 * Событие скролла корневого ScrollView.
 *
 * @property scrollView ссылка на NestedScrollView, который вызвал событие.
 * @property scrollX текущая координата X после скролла.
 * @property scrollY текущая координата Y после скролла.
 * @property oldScrollX предыдущая координата X.
 * @property oldScrollY предыдущая координата Y.
 */
data class RootScrollEvent(
    val scrollView: NestedScrollView,
    val scrollX: Int,
    val scrollY: Int,
    val oldScrollX: Int,
    val oldScrollY: Int
)
