package inv.feature.infoservice.forecast.consensus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import inv.design.components.header.DesignSectionHeader;
import inv.feature.infoservice.forecast.consensus.presentation.view.ConsensusForecastView;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code forecast_consensus}: the consensus forecast block. {@link #bind}
 * takes the block itself or a screen that includes it (the instrument overview does).
 */
public final class ForecastConsensusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DesignSectionHeader titleView;

  @NonNull
  public final ConsensusForecastView consensusView;

  private ForecastConsensusBinding(@NonNull FrameLayout rootView, @NonNull DesignSectionHeader titleView,
      @NonNull ConsensusForecastView consensusView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.consensusView = consensusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForecastConsensusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForecastConsensusBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forecast_consensus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForecastConsensusBinding bind(@NonNull View rootView) {
    int id = R.id.consensusForecastView;
    View block = rootView.getId() == id ? rootView : ViewBindings.findChildViewById(rootView, id);
    if (block != null) {
      id = R.id.titleView;
      DesignSectionHeader titleView = ViewBindings.findChildViewById(block, id);
      if (titleView != null) {
        id = R.id.consensusView;
        ConsensusForecastView consensusView = ViewBindings.findChildViewById(block, id);
        if (consensusView != null) {
          return new ForecastConsensusBinding((FrameLayout) block, titleView, consensusView);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
