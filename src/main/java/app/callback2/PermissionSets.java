package app.callback2;

import app.telemetry.PermissionName;

import java.util.HashSet;

public final class PermissionSets {

    public static final HashSet PHONE_STATE_PERMISSIONS =
            DateChangeUtils.toHashSet(new PermissionName[]{PermissionName.READ_PHONE_STATE});

    public static final class IntValue implements IntProvider {

        public final int value;

        public IntValue(int value) {
            this.value = value;
        }

        @Override
        public final int getInt() {
            return this.value;
        }
    }
}
