package ui.avatar;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import app.bundle.BundleUtils;
import app.snackbar.AppSnackbar;
import app.workflow.viewmodel.WorkflowViewModel;
import fragment.callbacks.ActivityCallbacks;
import inv.feature.profile.impl.presentation.dialog.ProfileChooseAvatarDialog;
import inv.feature.profile.impl.presentation.viewmodel.AvatarViewModel;
import inv.pdf.viewer.presentation.base.PdfViewerFragment;
import java.util.ArrayList;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.engine.impl.fragment.WorkflowFragment;

/**
 * Moved unchanged out of PermissionsResultCallback
 * (ui/avatar/PermissionsResultCallback.java):
 * every case of its onActivityResult switch but 0 (its default branch, the workflow fragment's, went back in session 13), since their targets are
 * screens still waiting outside the build. They go back into that switch when their screens join
 * the build.
 */
public final class PermissionsResultCallbackOutlines {

    public static void onActivityResult(Object target, int requestType, Object result) {
      switch (requestType) {
         case 1: {
            PdfViewerFragment pdfFragment = (PdfViewerFragment)target;
            boolean granted = (Boolean)result;
            if (granted) {
               pdfFragment.getViewModel().onPermissionGranted();
            } else {
               // On refusal a snackbar explains the rejection, and the permission is not requested
               // again here.
               AppSnackbar snackbar = AppSnackbar.make(5, pdfFragment.requireView(), pdfFragment.getResources().getString(R.string.pdf_viewer_permission_reject_info));
               snackbar.duration = 0;
               snackbar.show();
            }
            return;
         }
      }
    }
}
