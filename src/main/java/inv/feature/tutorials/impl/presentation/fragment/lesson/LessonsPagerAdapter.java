/*
 * Shows a lesson's pages in a ViewPager2, one fragment for each entry of the lesson's pages list,
 * and gives each tab that page's title. The count, the fragment and the title all index the same
 * list, so a position that is valid for one is valid for all three.
 */
package inv.feature.tutorials.impl.presentation.fragment.lesson;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.lesson.LessonVO;

import app.tabs.TabTitleProvider;

import inv.feature.tutorials.impl.presentation.fragment.lesson.model.LessonPagesVO;

public final class LessonsPagerAdapter extends FragmentStateAdapter implements TabTitleProvider {

    public final LessonVO lessonsData;

    public LessonsPagerAdapter(FragmentManager fm, Lifecycle lifecycle, LessonVO lessonsData) {
        super(fm, lifecycle);
        this.lessonsData = lessonsData;
    }

    @Override
    public final Fragment createFragment(int position) {
        LessonPagesVO page = this.lessonsData.pages.get(position);
        Fragment fragment = new LessonsPageFragment();
        Bundle bundle = new Bundle();
        // The page goes into the arguments under "lesson_page", so the fragment can read it back
        // after it is recreated.
        bundle.putParcelable("lesson_page", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final String getTitle(int position) {
        return this.lessonsData.pages.get(position).title;
    }

    @Override
    public final int getItemCount() {
        return this.lessonsData.pages.size();
    }
}
