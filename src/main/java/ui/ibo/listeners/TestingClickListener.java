/*
 * Opens the testing bottom sheet with the state's survey code and ISIN through the router found
 * from the button. The stored state is cast to TestingRequired on every click, so any other
 * subtype makes the click throw ClassCastException.
 */
package ui.ibo.listeners;

import android.view.View;
import android.widget.Button;

import ibo.IboPreCheckState;
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.screens.IboDetailsTestingBottomSheetScreen;

import unnamed.CommonUtils2;

public final class TestingClickListener implements View.OnClickListener {
    public final Button button;
    public final IboPreCheckState testing;

    public TestingClickListener(Button button, IboPreCheckState iboPreCheckState) {
        this.button = button;
        this.testing = iboPreCheckState;
    }

    @Override
    public final void onClick(View it) {
        CommonUtils2.showDialog(CommonUtils2.findConveyRouter(this.button), new IboDetailsTestingBottomSheetScreen(((IboPreCheckState.TestingRequired) testing).getSurveyCode(), ((IboPreCheckState.TestingRequired) testing).getIsin()));
    }
}
