/*
 * Checks that SuggestChipViewHolder, built on a real Material Chip, passes its bound item to
 * onChipSelected when the chip is clicked. The listener records every callback into one list,
 * close calls with a prefix, so a close call or a repeated call would show up as an extra or
 * different entry.
 */
package solrinix

import android.view.ContextThemeWrapper
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pellalor.nova.components.icon.Icon
import ru.pellalor.nova.core.utils.accessibility.AccessibilityCharSequence

/**
 * A suggestion chip, as SuggestChipViewHolder wires it: tapping the chip hands its bound item to
 * the listener's onChipSelected.
 */
@RunWith(RobolectricTestRunner::class)
class SuggestChipViewHolderTest {

    /**
     * A minimal item: only its value carries text, and setSelected does nothing, so the item's own
     * state cannot change during the test.
     */
    private class Item(private val text: String) : SuggestChipItem() {
        override fun getPrimaryText(): AccessibilityCharSequence? = null
        override fun getIcon(): Icon? = null
        override fun getAlternateText(): AccessibilityCharSequence? = null
        override fun getHintText(): AccessibilityCharSequence? = null
        override fun getSecondaryText(): AccessibilityCharSequence? = null
        override fun getValue(): String = text
        override fun isCloseable(): Boolean = true
        override fun isSelected(): Boolean = false
        override fun setSelected(selected: Boolean) = Unit
    }

    @Test
    fun tappingTheChipSelectsItsBoundItem() {
        // The Chip is constructed from a context wrapped in a MaterialComponents theme, since
        // Material views expect such a theme to resolve their attributes.
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light,
        )
        val selected = mutableListOf<String>()
        val holder = SuggestChipViewHolder(Chip(context), object : SuggestChipListener {
            override fun onChipSelected(item: SuggestChipItem) { selected += item.value }
            override fun onChipCloseClicked(item: SuggestChipItem) { selected += "closed " + item.value }
        })
        // The item is set after the holder is built, so the value that reaches the listener must
        // be read from the holder at click time.
        holder.boundItem = Item("SBER")

        holder.chip.performClick()

        assertEquals(listOf("SBER"), selected)
    }
}
