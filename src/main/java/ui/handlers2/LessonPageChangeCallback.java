/*
 * Logs a tab click each time the lesson pager settles on a page.
 */
package ui.handlers2;

import androidx.viewpager2.widget.ViewPager2;

import app.lesson.LessonVO;

import inv.feature.tutorials.impl.presentation.fragment.lesson.LessonFragment;
import inv.feature.tutorials.impl.presentation.fragment.lesson.LessonViewModel;

public final class LessonPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final LessonVO content;
    public final LessonFragment fragment;

    public LessonPageChangeCallback(LessonFragment lessonFragment, LessonVO lessonVO) {
        fragment = lessonFragment;
        content = lessonVO;
    }

    @Override
    public final void onPageSelected(int position) {
        LessonViewModel viewModel = fragment.getViewModel();
        // The page title is looked up by position in content.pages, so a position outside that
        // list throws.
        String pageId = content.pages.get(position).title;
        Integer lessonId = viewModel.getLessonId();
        // Both the lesson id and the lesson title must be non-null; otherwise the page change is
        // not logged.
        if (lessonId != null) {
            int intValue = lessonId;
            String lessonTitle = viewModel.getLessonTitle();
            if (lessonTitle != null) {
                viewModel.getAnalytics().logTabClick(intValue, pageId, lessonTitle);
            }
        }
    }
}
