/*
 * Routes one activity result by requestType. Type 0 treats the fragment as the avatar dialog and
 * crops the captured photo. Any other value treats it as a workflow fragment and forwards the
 * result to its controller's actions delegate.
 */
package ui.avatar;

import android.net.Uri;
import android.os.BaseBundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;



import app.workflow.viewmodel.WorkflowViewModel;
import fragment.callbacks.ActivityCallbacks;
import inv.feature.profile.impl.presentation.dialog.ProfileChooseAvatarDialog;
import ru.melrano.mobile.core.efs.workflow2.engine.impl.fragment.WorkflowFragment;


public final class FragmentResultCallback implements ActivityResultCallback {
   public final int requestType;
   public final Fragment fragment;

   public FragmentResultCallback(Fragment fragment, int requestType) {
      this.requestType = requestType;
      this.fragment = fragment;
   }

   @Override
   public final void onActivityResult(Object result) {
      // The fragment cast depends on requestType, so a fragment paired with the wrong type throws
      // ClassCastException.
      switch (this.requestType) {
         case 0: {
            ProfileChooseAvatarDialog dialog = (ProfileChooseAvatarDialog)this.fragment;
            ActivityResult activityResult = (ActivityResult)result;
            // Only RESULT_OK (-1) continues. The Uri is the one stored before the camera launched,
            // so a null one leaves nothing to crop.
            if (activityResult.getResultCode() == -1) {
               Uri fileUri = dialog.fileUri;
               if (fileUri != null) {
                  dialog.startCrop(fileUri);
               }
            }
            return;
         }
         default: {
            WorkflowFragment workflowFragment = (WorkflowFragment)this.fragment;
            ActivityResult activityResult = (ActivityResult)result;
            WorkflowViewModel viewModel = workflowFragment.viewModel;
            ActivityCallbacks actionsDelegate = viewModel.controller.getActionsDelegate();
            BaseBundle arguments = workflowFragment.getArguments();
            // The request code comes from the fragment's arguments, or is 0 when the fragment has
            // none.
            actionsDelegate.onActivityResult(arguments != null ? arguments.getInt("activityRequestCore") : 0, activityResult.getResultCode(), activityResult.getData());
            return;
         }
      }

   }
}
