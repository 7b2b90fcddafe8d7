package graphics.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public final class XfermodePaint extends Paint {

    public XfermodePaint() {
        super();
    }

    public XfermodePaint(int flags) {
        super(flags);
    }

    public XfermodePaint(PorterDuff.Mode mode) {
        // Chains to the no-argument constructor, so this paint keeps default flags, unlike the
        // two-argument form, which forces flag 1.
        this();
        setXfermode(new PorterDuffXfermode(mode));
    }

    // Always uses Paint flag 1 (anti-aliasing); the flags argument is not used.
    public XfermodePaint(PorterDuff.Mode mode, int flags) {
        super(1);
        setXfermode(new PorterDuffXfermode(mode));
    }

    // Text locales are ignored.
    @Override
    public final void setTextLocales(LocaleList localeList) {}
}
