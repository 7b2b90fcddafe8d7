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

/**
 * Moved unchanged out of FragmentResultCallback
 * (ui/avatar/FragmentResultCallback.java):
 * every case of its onActivityResult switch but 0, with the default branch, since their targets are
 * screens still waiting outside the build. They go back into that switch when their screens join
 * the build.
 */
public final class FragmentResultCallbackOutlines {

    public static void onActivityResult(Object target, int requestType, Object result) {
      switch (requestType) {
         default: {
            WorkflowFragment workflowFragment = (WorkflowFragment)target;
            ActivityResult activityResult = (ActivityResult)result;
            WorkflowViewModel viewModel = workflowFragment.viewModel;
            ActivityCallbacks actionsDelegate = viewModel.processor.getActionsDelegate();
            BaseBundle arguments = workflowFragment.getArguments();
            // Without fragment arguments the request code falls back to 0.
            actionsDelegate.onActivityResult(arguments != null ? arguments.getInt("activityRequestCore") : 0, activityResult.a, activityResult.b);
            return;
         }
      }
    }
}
