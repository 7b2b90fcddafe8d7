package inv.workflow.widgets.api;

public final class R {

    private R() {

    }

    public static final class dimen {

        private dimen() {

        }

        public static final int small_icon_size = 2131166761;

    }

    public static final class string {

        private string() {

        }

        public static final int continue_button = 2131952368;

    }
}
