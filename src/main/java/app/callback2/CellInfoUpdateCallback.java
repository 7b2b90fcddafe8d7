package app.callback2;

import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.List;

public final class CellInfoUpdateCallback extends TelephonyManager.CellInfoCallback {
    @Override
    public final void onCellInfo(List<CellInfo> cellInfo) {
    }
}
