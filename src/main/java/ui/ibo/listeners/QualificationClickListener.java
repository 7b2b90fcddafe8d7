/*
 * Opens the qualification bottom sheet for the state's ISIN through the router found from the
 * button. The stored state is cast to QualificationRequired on every click, so any other subtype
 * makes the click throw ClassCastException.
 */
package ui.ibo.listeners;

import android.view.View;
import android.widget.Button;

import ibo.IboPreCheckState;
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.screens.IboDetailsQualificationBottomSheetScreen;

import unnamed.CommonUtils2;

public final class QualificationClickListener implements View.OnClickListener {
    public final Button button;
    public final IboPreCheckState qualification;

    public QualificationClickListener(Button button, IboPreCheckState iboPreCheckState) {
        this.button = button;
        this.qualification = iboPreCheckState;
    }

    @Override
    public final void onClick(View it) {
        CommonUtils2.showDialog(CommonUtils2.findConveyRouter(this.button), new IboDetailsQualificationBottomSheetScreen(((IboPreCheckState.QualificationRequired) qualification).getIsin()));
    }
}
