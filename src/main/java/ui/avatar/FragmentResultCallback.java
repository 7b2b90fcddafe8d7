package ui.avatar;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;



import inv.feature.profile.impl.presentation.dialog.ProfileChooseAvatarDialog;


/**
 * One class serves two hosts. requestType chooses the cast, so it must match the fragment passed
 * in, or a ClassCastException follows.
 */
public final class FragmentResultCallback implements ActivityResultCallback {
   public final int requestType;
   public final Fragment fragment;

   public FragmentResultCallback(Fragment fragment, int requestType) {
      this.requestType = requestType;
      this.fragment = fragment;
   }

   @Override
   public final void onActivityResult(Object result) {
      switch (this.requestType) {
         case 0: {
            ProfileChooseAvatarDialog dialog = (ProfileChooseAvatarDialog)this.fragment;
            ActivityResult activityResult = (ActivityResult)result;
            // The crop starts only when this value is -1 and a Uri was stored before the capture
            // was launched.
            if (activityResult.getResultCode() == -1) {
               Uri fileUri = dialog.fileUri;
               if (fileUri != null) {
                  dialog.startCrop(fileUri);
               }
            }
            return;
         }
         // Any requestType other than 0 assumes a WorkflowFragment.
      }

   }
}
