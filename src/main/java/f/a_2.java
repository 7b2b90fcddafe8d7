/*
 * Abstract contract with hooks that take a key code and KeyEvent, boolean flags and a
 * CharSequence; a, f, j and k default to false, h does nothing and p returns null, so subclasses
 * need to supply only the abstract methods. The nested a_3 adds an int field a to
 * MarginLayoutParams, and b_2 is a one-method callback.
 */
package f;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;

public abstract class a_2 {
    public boolean a() {
        return false;
    }

    public abstract boolean b();

    public abstract void c(boolean enabled);

    public abstract int d();

    public abstract Context e();

    public boolean f() {
        return false;
    }

    public abstract void g();

    public void h() {}

    public abstract boolean i(int keyCode, KeyEvent keyEvent);

    public boolean j(KeyEvent keyEvent) {
        return false;
    }

    public boolean k() {
        return false;
    }

    public abstract void l(boolean enabled);

    public abstract void m();

    public abstract void n(boolean enabled);

    public abstract void o(CharSequence text);

    public j.a_2 p(g_2.d_2 callback) {
        return null;
    }

    public static class a_3 extends ViewGroup.MarginLayoutParams {
        public int a;

        public a_3(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            this.a = 0;
            // Reads attribute 0 of the db.e.f styleable, with 0 when it is absent; recycle returns
            // the TypedArray for reuse, so it must not be read afterwards.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, db.e.f);
            this.a = obtainStyledAttributes.getInt(0, 0);
            obtainStyledAttributes.recycle();
        }

        public a_3() {
            // -2 is WRAP_CONTENT for both the width and the height.
            super(-2, -2);
            // Gravity.START | Gravity.CENTER_VERTICAL
            this.a = 8388627;
        }

        public a_3(a_3 source) {
            super(source);
            this.a = 0;
            this.a = source.a;
        }

        /**
         * This overload reads only the base layout values, so a stays 0 even when the argument is
         * an a_3 whose static type is LayoutParams.
         */
        public a_3(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
            this.a = 0;
        }
    }

    public interface b_2 {
        void a();
    }
}
