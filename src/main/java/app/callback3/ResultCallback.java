/*
 * Receives either a chart frame on success or bind params on failure.
 */
package app.callback3;

import chart.params.BindParams;
import chart.params.ChartFrame;

public interface ResultCallback<T> {
    void onFailure(BindParams bindParams);

    void onResult(ChartFrame chartFrame);
}
