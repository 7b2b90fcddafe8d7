/*
 * Describes a bar in one of two forms: a shown bar carried by Visible2, or the shared Hidden
 * object for no bar. Visible2 is a value holder whose equality, hash and text form all cover its
 * three flags and three float percents, so two states built from the same numbers compare equal
 * and hash alike.
 */
package app.instrument.ui;

public abstract class BarState {
    public static final class Visible2 extends BarState {
        public final boolean isPositive;
        public final boolean isEndingVertical;
        public final boolean isOnlyPoint;
        /**
         * The three percents are stored exactly as given; nothing here checks their range or that
         * they add up to any total.
         */
        public final float beforePercent;
        public final float barPercent;
        public final float afterPercent;

        public Visible2(boolean isPositive, boolean isEndingVertical, boolean isOnlyPoint, float beforePercent, float barPercent, float afterPercent) {
            this.isPositive = isPositive;
            this.isEndingVertical = isEndingVertical;
            this.isOnlyPoint = isOnlyPoint;
            this.beforePercent = beforePercent;
            this.barPercent = barPercent;
            this.afterPercent = afterPercent;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Visible2)) {
                return false;
            }
            Visible2 visible = (Visible2) other;
            // Floats go through Float.compare rather than ==, so NaN equals NaN while 0.0f and
            // -0.0f differ, which keeps equals consistent with Float.hashCode below.
            if (this.isPositive == visible.isPositive && this.isEndingVertical == visible.isEndingVertical && this.isOnlyPoint == visible.isOnlyPoint && Float.compare(this.beforePercent, visible.beforePercent) == 0 && Float.compare(this.barPercent, visible.barPercent) == 0 && Float.compare(this.afterPercent, visible.afterPercent) == 0) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Folds the fields in declaration order, multiplying by 31 after each; e.g. flags
            // true, false, false give 31, then 961, then 29791 before the percents are added in.
            int hash = (this.isPositive ? 1 : 0) * 31;
            hash = (hash + (this.isEndingVertical ? 1 : 0)) * 31;
            hash = (hash + (this.isOnlyPoint ? 1 : 0)) * 31;
            hash = (hash + Float.hashCode(this.beforePercent)) * 31;
            hash = (hash + Float.hashCode(this.barPercent)) * 31;
            return Float.hashCode(this.afterPercent) + hash;
        }

        @Override
        public final String toString() {
            boolean z = this.isPositive;
            boolean z2 = this.isEndingVertical;
            boolean z3 = this.isOnlyPoint;
            float f = this.beforePercent;
            float f2 = this.barPercent;
            float f3 = this.afterPercent;
            StringBuilder sb = new StringBuilder();
            // The text starts with "Visible(", not the class name Visible2.
            sb.append("Visible(isPositive=");
            sb.append(z);
            sb.append(", isEndingVertical=");
            sb.append(z2);
            sb.append(", isOnlyPoint=");
            sb.append(z3);
            sb.append(", beforePercent=");
            sb.append(f);
            sb.append(", barPercent=");
            sb.append(f2);
            sb.append(", afterPercent=");
            sb.append(f3);
            sb.append(")");
            return sb.toString();
        }
    }

    public static final class Hidden extends BarState {
        /**
         * Hidden has no fields and keeps Object's identity equality, so two hidden states are
         * equal only when both are this shared INSTANCE.
         */
        public static final Hidden INSTANCE = new Hidden();
    }
}
