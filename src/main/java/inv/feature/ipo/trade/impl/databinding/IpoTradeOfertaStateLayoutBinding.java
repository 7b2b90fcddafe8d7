/*
 * Typed access to the state layout that IpoTradeOfertaFragmentLayoutBinding binds under its
 * state_layout id. There is no inflate; bind works on an already inflated FrameLayout root and
 * resolves four children by id. imageView holds a MaterialButton, subtitleView a MaterialToolbar
 * and titleView a DesignZeroContentField, so callers should go by the field types.
 */
package inv.feature.ipo.trade.impl.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import ru.melrano.investor.R;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;

/**
 * View binding for layout {@code ipo_trade_oferta_state_layout}: the accounts' error panel
 * (contentLayout) with its toolbar, message and retry button.
 */
public final class IpoTradeOfertaStateLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialButton imageView;

  @NonNull
  public final MaterialToolbar subtitleView;

  @NonNull
  public final DesignZeroContentField titleView;

  private IpoTradeOfertaStateLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull MaterialButton imageView, @NonNull MaterialToolbar subtitleView,
      @NonNull DesignZeroContentField titleView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks the four children up in order, content layout first and title last, and the first
   * missing one ends the block. For example, with no subtitle_view the message names subtitle_view
   * and title_view is not searched.
   */
  @NonNull
  public static IpoTradeOfertaStateLayoutBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.image_view;
      MaterialButton imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.subtitle_view;
      MaterialToolbar subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      id = R.id.title_view;
      DesignZeroContentField titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // After all four lookups pass, a root that is not a FrameLayout throws ClassCastException
      // here.
      return new IpoTradeOfertaStateLayoutBinding((FrameLayout) rootView, contentLayout, imageView, subtitleView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
