package inv.library.push.impl;

public final class R {
    private R() {}

    public static final class id {
        public static final int description_textview = 2131362750;
        public static final int higher_button = 2131363324;
        public static final int lower_button = 2131363707;
        public static final int title_textview = 2131364881;

        private id() {}
    }

    public static final class layout {
        public static final int push_dialog_fragment = 2131559844;

        private layout() {}
    }

    public static final class string {
        public static final int push_close = 2131955733;
        public static final int push_external_link_alert_message = 2131955736;

        private string() {}
    }
}
