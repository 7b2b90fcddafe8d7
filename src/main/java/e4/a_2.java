/*
 * Sends a reply for one parent id to a client record when a() runs. a() first checks that the
 * host's record map still holds this exact record under the key taken from the record's callback.
 * Only then does it call that callback with the parent id, a null item list, the stored options
 * and null extras.
 */
package e4;

import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

public final class a_2 extends b_2.g_2<List<MediaBrowserCompat.MediaItem>> {
    public final b_2 h;
    public final b_2.b_3 d;
    public final String e;
    public final Bundle f;
    public final Bundle g;

    public a_2(b_2 host, String id, b_2.b_3 record, String parentId, Bundle options) {
        super(id);
        this.h = host;
        this.d = record;
        this.e = parentId;
        this.f = options;
        this.g = null;
    }

    @Override
    public final void a() {
        r.f_2 records = h.d;
        b_2.b_3 record = this.d;
        // Only deliver to a client that is still registered under its binder
        if (records.getOrDefault(((b_2.k_2) record.d).a(), null) != record) {
            int hostFlag = b_2.g;
        } else {
            int optionsFlag = c & 1;
            Bundle options = this.f;
            if (optionsFlag != 0) {
                int hostFlag = b_2.g;
            }
            try {
                b_2.j_2 callbacks = record.d;
                String parentId = this.e;
                Bundle extras = this.g;
                ((b_2.k_2) callbacks).b(parentId, null, options, extras);
            } catch (RemoteException ignored) {
            }
        }
    }
}
