package app.lesson.binding;

import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import errors.ErrorBinding;

public final class LessonContentBinding2 implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final ErrorBinding error;

  public final HeaderBinding header;

  public final VideoItemBinding itemVideo;

  public final RecyclerView lessons;

  public final Button nextTopic;

  public final ShimmerItemBinding shimmerVideo;

  public final MaterialToolbar toolbar;

  public LessonContentBinding2(CoordinatorLayout rootView,
                               AppBarLayout appBarLayout,
                               CollapsingToolbarLayout collapsingToolbar,
                               ErrorBinding error, HeaderBinding header,
                               VideoItemBinding itemVideo, RecyclerView lessons,
                               Button nextTopic, ShimmerItemBinding shimmerVideo,
                               MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.error = error;
    this.header = header;
    this.itemVideo = itemVideo;
    this.lessons = lessons;
    this.nextTopic = nextTopic;
    this.shimmerVideo = shimmerVideo;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
