package inv.feature.infoservice.forecast.consensus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import inv.design.components.header.DesignSectionHeader;
import inv.feature.infoservice.forecast.consensus.presentation.view.ConsensusForecastView;
import inv.feature.instrument.overview.presentation.ForecastBindingFactory;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code forecast_consensus}: the consensus forecast block's title and
 * forecast view. {@link #bind} takes the block itself or a screen that includes it (the instrument
 * overview does) and looks both views up through ForecastBindingFactory.
 */
public final class ForecastConsensusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DesignSectionHeader titleView;

  @NonNull
  public final ConsensusForecastView consensusView;

  public ForecastConsensusBinding(@NonNull View rootView, @NonNull DesignSectionHeader titleView,
      @NonNull ConsensusForecastView consensusView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.consensusView = consensusView;
  }

  @Override
  @NonNull
  public View getRoot() {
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
    return ForecastBindingFactory.INSTANCE.invoke(rootView);
  }
}
