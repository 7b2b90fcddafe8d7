package listeners

import androidx.viewpager2.widget.ViewPager2

/**
 * Page change callback that reports only the selected page's position.
 */
class PageSelectedCallback(
    private val onSelected: (position: Int) -> Unit,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        onSelected(position)
    }
}
