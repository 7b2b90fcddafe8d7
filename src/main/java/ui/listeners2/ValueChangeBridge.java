package ui.listeners2;

import query.QueryListener;
import com.redmadrobot.inputmask.MaskedTextChangedListener;

public final class ValueChangeBridge implements MaskedTextChangedListener.ValueListener {
  public final QueryListener target;

  public ValueChangeBridge(QueryListener target) {
    this.target = target;
  }

  @Override
  public final void onValueChanged(String key, String value, boolean isFinal) {
    target.onQueryChanged(value, isFinal);
  }
}
