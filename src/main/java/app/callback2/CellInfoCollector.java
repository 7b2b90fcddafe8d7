package app.callback2;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.List;

public final class CellInfoCollector extends CellInfoCollectorBase {
    public final CellInfoExecutor cellInfoListener = new CellInfoExecutor();

    public CellInfoCollector(Context context, int i) {
        super(context, i);
    }

    @Override
    public final List<CellInfo> requestCellInfo(TelephonyManager telephonyManager) {
        CellInfoUpdateCallback callback = new CellInfoUpdateCallback();
        telephonyManager.requestCellInfoUpdate(this.cellInfoListener, callback);
        return super.requestCellInfo(telephonyManager);
    }
}
