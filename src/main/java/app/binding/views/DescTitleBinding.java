/*
 * Wraps a desc/title pair of views for several layouts, and a variant code decides which field
 * holds the root and how getRoot casts it. bind serves LinearLayout roots: it finds both children
 * by id and builds variant 2, or throws a NullPointerException naming the first id it could not
 * find. The other fixed-code constructors use codes 1 and 3. Variant 1 keeps its ConstraintLayout
 * root in descView, so getRoot reads that field for code 1.
 */
package app.binding.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

public final class DescTitleBinding implements ViewBinding {
  // Which layout this binding wraps; decides the type of the root view.
  public final int variant;

  public final View rootView;

  public final View descView;

  public final View titleView;

  public DescTitleBinding(View view, View view2, View view3, int i) {
    this.variant = i;
    this.rootView = view;
    this.descView = view2;
    this.titleView = view3;
  }

  /**
   * The arguments are crossed over: the ConstraintLayout goes into descView, and the last view
   * goes into rootView.
   */
  public DescTitleBinding(ConstraintLayout constraintLayout, TextView textView, View view) {
    this.variant = 1;
    this.descView = constraintLayout;
    this.titleView = textView;
    this.rootView = view;
  }

  public DescTitleBinding(MaterialCardView materialCardView, MaterialCardView materialCardView2, ImageView imageView) {
    this.variant = 3;
    this.rootView = materialCardView;
    this.titleView = materialCardView2;
    this.descView = imageView;
  }

  /**
   * desc is looked up first, then title, and id is reassigned before each lookup so that a failure
   * names the missing child. For example, if desc exists but title does not, the message carries
   * the resource name of R.id.title. The LinearLayout cast runs only after both children are
   * found, so a root of another type then fails with ClassCastException.
   */
  public static DescTitleBinding bind(View view) {
    int id = R.id.desc;
    TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
    DescTitleBinding binding = null;
    if (textView != null) {
      id = R.id.title;
      TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
      if (textView2 != null) {
        LinearLayout linearLayout = (LinearLayout)view;
        binding = new DescTitleBinding(linearLayout, textView, textView2, 2);
      }
    }
    if (binding == null) {
      Resources resources = view.getResources();
      NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resources.getResourceName(id)));
      throw nullPointerException;
    }
    return binding;
  }

  @Override
  public final View getRoot() {
    // Code 0 returns rootView uncast. Code 2 casts it to LinearLayout, and code 1 reads descView.
    // Any other code, such as 3 from the card constructor, is cast to MaterialCardView.
    switch (this.variant) {
      default: {
        MaterialCardView materialCardView = (MaterialCardView)this.rootView;
        return materialCardView;
      }
      case 2: {
        LinearLayout linearLayout = (LinearLayout)this.rootView;
        return linearLayout;
      }
      case 1: {
        ConstraintLayout constraintLayout = (ConstraintLayout)this.descView;
        return constraintLayout;
      }
      case 0: 
    }
    View view = this.rootView;
    return view;
  }
}
