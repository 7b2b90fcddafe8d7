/*
 * Opens the testing bottom sheet for an offering when its button is tapped, using the button to
 * find the router.
 */
package app.dcm.clicks;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import inv.feature.dcm.initial.info.impl.presentation.actual.details.screens.IboDetailsTestingBottomSheetScreen;

import ibo.IboPreCheckState;

import unnamed.CommonUtils2;

public final class TestingClickListener implements View.OnClickListener {

    public final MaterialButton button;
    public final IboPreCheckState testingModel;

    public TestingClickListener(MaterialButton button, IboPreCheckState testingModel) {
        this.button = button;
        this.testingModel = testingModel;
    }

    @Override
    public void onClick(View view) {
        // The state is cast to TestingRequired twice, once for the survey code and once for the
        // ISIN; any other state throws ClassCastException on click.
        CommonUtils2.showDialog(CommonUtils2.findConveyRouter(button),
            new IboDetailsTestingBottomSheetScreen(((IboPreCheckState.TestingRequired) testingModel).getSurveyCode(), ((IboPreCheckState.TestingRequired) testingModel).getIsin()));
    }
}
