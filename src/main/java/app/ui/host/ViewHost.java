/*
 * Lets a screen show a title resource, messages, warnings and info, and reach its navigator and
 * coroutine LiveData.
 */
package app.ui.host;

import androidx.lifecycle.CoroutineLiveData;
import androidx.lifecycle.MutableLiveData;

public interface ViewHost {

    void showTitleRes(int titleRes);

    void showMessage(String message);

    void showWarning(String message);

    void showInfo(String message);

    MutableLiveData getNavigator();

    CoroutineLiveData getLiveData();
}
