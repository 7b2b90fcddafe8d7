/*
 * Scroll listener that records on the textbook view model the deepest scroll position reached in
 * the fragment's tutorial list.
 */
package app.textbook.insets;

import inv.feature.tutorials.impl.presentation.fragment.textbook.TextbookFragment;

import kotlin.reflect.KProperty;

import app.lesson.binding.TextbookBinding;

import app.support.util.FragmentResults;

public final class TextbookScrollListener implements android.view.View.OnScrollChangeListener {
    public final TextbookFragment fragment;
    public final TextbookBinding binding;

    public TextbookScrollListener(TextbookFragment textbookFragment, TextbookBinding textbookBinding) {
        this.fragment = textbookFragment;
        this.binding = textbookBinding;
    }

    @Override
    // android.view.View.OnScrollChangeListener
    public final void onScrollChange(android.view.View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        KProperty<Object>[] properties = TextbookFragment.delegatedProperties;
        TextbookViewModel viewModel = this.fragment.getViewModel();
        // The position is read from the tutorial list through getScrollPercent, so the scroll
        // coordinates passed to this method are never used.
        int y = FragmentResults.getScrollPercent(this.binding.tutorialMainList);
        // Positions reported while the state holds no value are not counted toward the maximum.
        if (viewModel.mutableState.getValue() != null) {
            // Math.max lets maxScrollY only grow: with 40 stored and a new reading of 25 it stays
            // 40, and only a reading above 40 replaces it.
            viewModel.maxScrollY = Math.max(viewModel.maxScrollY, y);
        }
    }
}
