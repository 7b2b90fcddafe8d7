/*
 * Binds a LinearLayout that holds a RecyclerView and a description TextView: bind finds both
 * children by ID, casts them, and passes them to the constructor. The recycler is checked before
 * the text, so when both are missing the error names rvMarketsList.
 */
package app.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

import androidx.viewbinding.ViewBinding;

public final class MarketsListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RecyclerView marketsRecycler;

  /**
   * The constructor takes the recycler before the text, the reverse of field order; the differing
   * types keep a swapped call from compiling.
   */
  public MarketsListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView marketsRecycler,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.marketsRecycler = marketsRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketsListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.rvMarketsList;
      RecyclerView marketsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (marketsRecycler == null) {
        break missingId;
      }

      id = R.id.tvSelectMarketDescription;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless bind received a LinearLayout.
      return new MarketsListBinding((LinearLayout) rootView, marketsRecycler, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
