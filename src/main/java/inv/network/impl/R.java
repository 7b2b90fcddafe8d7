package inv.network.impl;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int dev = 2131952786;
        public static final int ift = 2131953982;
        public static final int prod = 2131955517;
        public static final int uat = 2131956369;

        private string() {
        }
    }
}
