package app.callback2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class InstallAgeCallable implements Callable {
    public final InstallHoursParameter provider;
    public final Map.Entry entry;

    public InstallAgeCallable(InstallHoursParameter provider, Map.Entry entry) {
        this.provider = provider;
        this.entry = entry;
    }

    @Override
    public final Object call() {
        Map.Entry entry = this.entry;
        InstallHoursParameter provider = this.provider;

        int version;
        try {
            PackageInfo packageInfo =
                    provider.context.getPackageManager().getPackageInfo((String) entry.getValue(), PackageManager.GET_PERMISSIONS);
            long installTime = packageInfo.firstInstallTime;

            version = (int) TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - installTime);
        } catch (PackageManager.NameNotFoundException ignored) {
            version = -1;
        }
        return version;
    }
}
