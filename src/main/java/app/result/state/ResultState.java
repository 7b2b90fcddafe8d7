/*
 * Models a result as one of four nested subclasses. Current carries a success flag, while Loading,
 * Empty and Initial each expose a single shared INSTANCE. Only Current defines value equality.
 */
package app.result.state;

import app.util2.MiscHelpers;

public abstract class ResultState {
   public  static final class Current extends ResultState{
        public final boolean isSuccess;

        public Current(boolean success) {
            this.isSuccess = success;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Current)) return false;
            // Two Current values are equal when their flags match. hashCode below gives 1 for
            // success and 0 otherwise.
            return isSuccess == ((Current) object).isSuccess;
        }

        @Override
        public final int hashCode() {
            return isSuccess ? 1 : 0;
        }

        @Override
        public final String toString() {
            return MiscHelpers.appendBooleanString(new StringBuilder("Current(isSuccess="), isSuccess, ")");
        }
   }

    public static final class Loading extends ResultState {
        /**
         * Loading, Empty and Initial keep identity equality, so only their INSTANCE references
         * compare equal to each other.
         */
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Empty extends ResultState {
        public static final Empty INSTANCE = new Empty();
    }

    public static final class Initial extends ResultState {
        public static final Initial INSTANCE = new Initial();
    }

}
