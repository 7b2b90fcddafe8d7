/*
 * Works out which cross-platform framework, if any, the app was built with. The inner
 * FrameworkInfo does the detection in its constructor and reads resources and assets through the
 * outer context. Unity is checked first, via a string resource that also supplies the version.
 * Flutter is checked next, via a bundled asset, and no version is recorded for it. If neither
 * matches, both fields are null.
 */
package app.cache3;

import android.content.Context;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

import java.io.IOException;
import java.io.InputStream;

public final class PlatformDetector {
    public FrameworkInfo frameworkInfo = null;
    public final Context context;

    public PlatformDetector(Context context) {
        this.context = context;
    }

    public final class FrameworkInfo {
        public final String framework;
        public final String frameworkVersion;

        public FrameworkInfo() {
            int unityVersion = CommonUtils.getResourcesIdentifier(PlatformDetector.this.context, "com.google.firebase.crashlytics.unity_version", "string");
            // A nonzero id means the Unity version resource exists, so its string becomes
            // frameworkVersion and Flutter is never checked.
            if (unityVersion != 0) {
                this.framework = "Unity";
                this.frameworkVersion = PlatformDetector.this.context.getResources().getString(unityVersion);
                return;
            }
            boolean isFlutter = false;
            // With no asset manager the Flutter check is skipped and isFlutter stays false.
            if (PlatformDetector.this.context.getAssets() != null) {
                try {
                    // The stream is opened only to prove the asset exists and is closed at once;
                    // an IOException leaves isFlutter false.
                    InputStream isTemp = PlatformDetector.this.context.getAssets().open("flutter_assets/NOTICES.Z");
                    if (isTemp != null) {
                        isTemp.close();
                    }
                    isFlutter = true;
                } catch (IOException e) {
                }
            }
            if (isFlutter) {
                this.framework = "Flutter";
                this.frameworkVersion = null;
            } else {
                this.framework = null;
                this.frameworkVersion = null;
            }
        }
    }
}
