package app.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import ru.pellalor.nova.core.view.viewpager.indicator.StretchPageIndicator;

/**
 * Binding for layout {@code cell_agreement_pager}: the agreements pager, its page indicator and
 * the title above it. The agreement cell looks the views up and builds it.
 */
public final class AgreementHolder implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StretchPageIndicator indicator;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView titleView;

  public AgreementHolder(@NonNull LinearLayout rootView, @NonNull StretchPageIndicator indicator,
      @NonNull ViewPager2 pager, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
