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
        // two-argument form, which uses the given flags.
        this();
        setXfermode(new PorterDuffXfermode(mode));
    }

    // Uses the Paint flags passed by the caller.
    public XfermodePaint(PorterDuff.Mode mode, int flags) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    // Text locales are ignored.
    @Override
    public final void setTextLocales(LocaleList localeList) {}
}
