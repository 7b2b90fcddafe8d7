/*
 * Opens the qualification bottom sheet for an offering when its button is tapped, using the button
 * to find the router.
 */
package app.dcm.clicks;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import inv.feature.dcm.initial.info.impl.presentation.actual.details.screens.IboDetailsQualificationBottomSheetScreen;

import ibo.IboPreCheckState;

import unnamed.CommonUtils2;

public final class QualificationClickListener implements View.OnClickListener {

    public final MaterialButton button;
    public final IboPreCheckState qualificationModel;

    public QualificationClickListener(MaterialButton button, IboPreCheckState qualificationModel) {
        this.button = button;
        this.qualificationModel = qualificationModel;
    }

    @Override
    public void onClick(View view) {
        // The stored state is cast to QualificationRequired, so attach this listener only while
        // the pre-check state is of that kind; any other state throws ClassCastException on click.
        CommonUtils2.showDialog(CommonUtils2.findConveyRouter(button),
            new IboDetailsQualificationBottomSheetScreen(((IboPreCheckState.QualificationRequired) qualificationModel).getIsin()));
    }
}
