/*
 * Renders an action widget as a toolbar: onBind copies the presenter's title and description into
 * the toolbar's title and subtitle, subscribes to later changes, picks and tints a navigation icon
 * from the presenter's icon and event, and routes navigation clicks back to the presenter through
 * a throttling wrapper. ToolbarHolder inflates the layout and must have run initView before onBind
 * reads its toolbar.
 */
package app.workflow.widget;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import event.widget.EventViewHolder;

import inv.feature.replenishment.impl.workflow.widget.WidgetChangeHandler;

import app.galdanex.ViewClickListener;
import app.workflow.presenter.WidgetFieldListener;
import ui.common.CharSequenceUtilsKt;
import ui.common.ThemeAttrs;

import ru.pellalor.nova.core.view.click.ThrottlingListener;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;

public class NavBarView extends WidgetView {

  public final CompositeSubscription subscriptions = new CompositeSubscription();

  /**
   * Joins the non-empty title and subtitle with a single space and formats them into the
   * navigation-bar title string; for title "Pay" and subtitle "Step 2" the argument is "Pay Step
   * 2", and with both empty the existing description is left unchanged.
   */
  public static void updateContentDescription(@NotNull Toolbar toolbar) {
    CharSequence title = toolbar.getTitle();
    CharSequence subtitle = toolbar.getSubtitle();
    StringBuilder contentDescription = new StringBuilder();
    if (CharSequenceUtilsKt.isNotEmptyOrNull(title)) {
      contentDescription.append(title);
    }
    if (CharSequenceUtilsKt.isNotEmptyOrNull(subtitle)) {
      if (contentDescription.length() != 0) {
        contentDescription.append(" ");
      }
      contentDescription.append(subtitle);
    }
    if (CharSequenceUtilsKt.isNotEmptyOrNull(contentDescription)) {
      toolbar.setContentDescription(toolbar.getContext().getString(R.string.wf2_widgets_api_navlbar_title, contentDescription.toString()));
    }
  }

  @Override
  public void onBind(@NotNull WidgetPresenter presenter) {
    ActionWidgetPresenter navBarPresenter = (ActionWidgetPresenter) presenter;
    Toolbar toolbar = ((EventViewHolder) getWidgetViewHolder()).getToolbar();
    //Toolbar title & subtitle
    toolbar.setTitle(navBarPresenter.retrieveTitle());
    subscriptions.add(navBarPresenter.titleValue.subscribe(new WidgetFieldListener(this, toolbar, 2)));
    toolbar.setSubtitle(navBarPresenter.retrieveDescription());
    subscriptions.add(navBarPresenter.descriptionValue.subscribe(new WidgetChangeHandler(9, this, toolbar)));
    // Runs after both title and subtitle are set so the description includes both.
    updateContentDescription(toolbar);
    //Navigation icon
    if (navBarPresenter.icon != null && navBarPresenter.event != null) {
      if (navBarPresenter.icon.mVisibility == 0) {
        toolbar.setNavigationIcon(navBarPresenter.icon.mIconRes);
      } else {
        toolbar.setNavigationIcon(null);
      }
    } else if (navBarPresenter.event == null) {
      toolbar.setNavigationIcon(null);
    } else {
      toolbar.setNavigationIcon(R.drawable.ds_ic_24_arrow_left);
    }
    Drawable drawable = toolbar.getNavigationIcon();
    int iconColor = ThemeAttrs.resolveColor(R.attr.ds_iconBrand, toolbar.getContext());
    // The tint is skipped when no navigation icon was set.
    if (null != drawable) {
      drawable.setTint(iconColor);
    }
    //Click listener
    toolbar.setNavigationOnClickListener(new ThrottlingListener(new ViewClickListener(navBarPresenter, 12)));
    //Content description
    if (navBarPresenter.event != null && CharSequenceUtilsKt.isNotEmptyOrNull(navBarPresenter.event.getTitle())) {
      toolbar.setNavigationContentDescription(navBarPresenter.event.getTitle());
    } else {
      toolbar.setNavigationContentDescription(R.string.ds_back);
    }
  }

  @Override
  public void onUnbind(@NotNull WidgetPresenter presenter) {
    super.onUnbind((ActionWidgetPresenter) presenter);
    // Drops the title and description listeners so a rebind does not add a second pair.
    subscriptions.clear();
  }

  public static final class ToolbarHolder implements EventViewHolder {

    @Nullable
    public Toolbar toolbar;

    @Nullable
    public View view;

    @NotNull
    @Override
    public View getView() {
      // Null until initView has run.
      return view;
    }

    @Nullable
    @Override
    public View initView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup parent) {
      // Inflated without attaching to the parent, which is used only for layout params; the caller
      // adds the returned view itself.
      view = layoutInflater.inflate(R.layout.wf2_widgets_api_nav_bar, parent, false);
      toolbar = view.findViewById(R.id.toolbar);
      return view;
    }

    @NotNull
    @Override
    public Toolbar getToolbar() {
      return toolbar;
    }
  }
}
