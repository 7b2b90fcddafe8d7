package ui.listeners2;

import query.QueryListener;
import textinput.TextChangeWatcher;

public final class ValueChangeBridge implements TextChangeWatcher.ValueListener {
  public final QueryListener target;

  public ValueChangeBridge(QueryListener target) {
    this.target = target;
  }

  @Override
  public final void onValueChanged(String key, String value, boolean isFinal) {
    target.onQueryChanged(value, isFinal);
  }
}
