/*
 * Builds a CallerIdentity from a package name, pid and uid, given either directly or read from a
 * MediaSessionManager.RemoteUserInfo.
 */
package app.media;

import android.media.session.MediaSessionManager;

public final class RemoteCaller extends CallerIdentity {
    public RemoteCaller(String packageName, int pid, int uid) {
        super(packageName, pid, uid);
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public RemoteCaller(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        super(remoteUserInfo.getPackageName(), remoteUserInfo.getPid(), remoteUserInfo.getUid());
    }
}
