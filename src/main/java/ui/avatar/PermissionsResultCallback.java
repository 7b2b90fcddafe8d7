/*
 * Routes one result by requestType. Type 0 treats the fragment as the avatar dialog and reads a
 * crop result. Any other value treats the result as a map from permission to granted flag for a
 * workflow fragment. That map is forwarded to the controller's actions delegate in the Android
 * permissions-result shape of names plus int codes.
 */
package ui.avatar;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import app.bundle.BundleCompat;


import inv.feature.profile.impl.presentation.dialog.ProfileChooseAvatarDialog;
import inv.feature.profile.impl.presentation.viewmodel.AvatarViewModel;
import app.workflow.viewmodel.WorkflowViewModel;
import fragment.callbacks.ActivityCallbacks;
import java.util.ArrayList;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import ru.melrano.mobile.core.efs.workflow2.engine.impl.fragment.WorkflowFragment;




public final class PermissionsResultCallback implements ActivityResultCallback {
   public final int requestType;
   public final Fragment fragment;

   public PermissionsResultCallback(Fragment fragment, int requestType) {
      this.requestType = requestType;
      this.fragment = fragment;
   }

   @Override
   public final void onActivityResult(Object result) {
      switch (this.requestType) {
         case 0: {
            ProfileChooseAvatarDialog dialog = (ProfileChooseAvatarDialog)this.fragment;
            ActivityResult activityResult = (ActivityResult)result;
            // On RESULT_OK the cropped image Uri is read from the result extras under the crop
            // output key. Missing data, missing extras or a missing Uri each skip the save.
            if (activityResult.getResultCode() == -1) {
               Uri croppedUri = null;
               Intent data = activityResult.getData();
               if (data != null) {
                  Bundle extras = data.getExtras();
                  if (extras != null) {
                     croppedUri = BundleCompat.getParcelableCompat(extras, "com.yalantis.ucrop.OutputUri", Uri.class);
                  }
               }

               if (croppedUri != null) {
                  ((AvatarViewModel)dialog.viewModelLazy.getValue()).saveAvatar(croppedUri);
               }
            }

            // The dialog closes whatever the result code is and whether or not a Uri was found.
            dialog.dismiss();
            return;
         }
         default: {
            WorkflowFragment workflowFragment = (WorkflowFragment)this.fragment;
            Map<String, Boolean> perms = (Map<String, Boolean>)result;
            // Two parallel lists keep each permission and its code at the same index, in the map's
            // iteration order.
            ArrayList<String> keys = new ArrayList<>();
            ArrayList<Integer> values = new ArrayList<>();
            for (Map.Entry<String, Boolean> entry : perms.entrySet()) {
               String permission = entry.getKey();
               Boolean granted = entry.getValue();
               keys.add(permission);
               // Granted maps to 0 and denied to -1, matching the Android granted and denied
               // codes; a null value throws on unboxing.
               values.add(granted.booleanValue() ? 0 : -1);
            }

            WorkflowViewModel viewModel = workflowFragment.viewModel;
            ActivityCallbacks actionsDelegate = viewModel.controller.getActionsDelegate();
            BaseBundle arguments = workflowFragment.getArguments();
            // The request code comes from the arguments, or is 0 when there are none; the lists
            // are turned into the arrays the delegate expects.
            actionsDelegate.onRequestPermissionsResult(arguments != null ? arguments.getInt("permissionsRequestCore") : 0, (String[])keys.toArray(new String[0]), CollectionsKt.toIntArray(values));
            return;
         }
      }

   }
}
