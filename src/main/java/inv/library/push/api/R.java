package inv.library.push.api;

public final class R {
    private R() {}

    public static final class string {
        public static final int push_expired_alert_header = 2131955734;
        public static final int push_expired_alert_text = 2131955735;

        private string() {}
    }
}
