/*
 * Binds the item_sale_condition layout: a CardView root holding an action button, a progress
 * indicator, title and subtitle texts, a content frame, and animated and static gift lists.
 * Several fields carry shorter names than their ids. progress, subtitle and title come from
 * conditionProgress, conditionSubtitle and conditionTitle, and the gift lists from
 * giftIconsAnimatedList and giftIconsStaticList. bind checks the children through nested ifs, so
 * the first missing child ends the checks. Binding succeeds only when all seven views are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import inv.feature.promotions.impl.presentation.view.GiftAnimatedListView;
import inv.feature.promotions.impl.presentation.view.GiftStaticListView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code item_sale_condition}.
 */
public final class ConditionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button action;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final GiftAnimatedListView giftsAnimated;

  @NonNull
  public final GiftStaticListView giftsStatic;

  public ConditionBinding(@NonNull CardView rootView, @NonNull Button action,
      @NonNull LinearProgressIndicator progress, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull FrameLayout content,
      @NonNull GiftAnimatedListView giftsAnimated, @NonNull GiftStaticListView giftsStatic) {
    this.rootView = rootView;
    this.action = action;
    this.progress = progress;
    this.subtitle = subtitle;
    this.title = title;
    this.content = content;
    this.giftsAnimated = giftsAnimated;
    this.giftsStatic = giftsStatic;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConditionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so a non-null parent only lends layout params; attachToParent true
    // adds the view afterwards, and with a null parent that addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_sale_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConditionBinding bind(@NonNull View rootView) {
    // id starts at action and is reassigned just before each deeper lookup, so when a lookup
    // returns null its id stays in place and control falls out of every enclosing if to the throw
    // below.
    int id = R.id.action;
    Button action = ViewBindings.findChildViewById(rootView, id);
    if (action != null) {
      id = R.id.conditionProgress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress != null) {
        id = R.id.conditionSubtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle != null) {
          id = R.id.conditionTitle;
          TextView title = ViewBindings.findChildViewById(rootView, id);
          if (title != null) {
            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
              id = R.id.giftIconsAnimatedList;
              GiftAnimatedListView giftsAnimated = ViewBindings.findChildViewById(rootView, id);
              if (giftsAnimated != null) {
                id = R.id.giftIconsStaticList;
                GiftStaticListView giftsStatic = ViewBindings.findChildViewById(rootView, id);
                if (giftsStatic != null) {
                  // Reached only when all seven views were found; a root that is not a CardView
                  // throws ClassCastException on this cast.
                  return new ConditionBinding((CardView) rootView, action, progress, subtitle,
                      title, content, giftsAnimated, giftsStatic);
                }
              }
            }
          }
        }
      }
    }
    // Every failed lookup ends here; a missing conditionSubtitle, for example, leaves id at
    // R.id.conditionSubtitle, so the message ends id/conditionSubtitle and conditionTitle onward
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
