/*
 * Holds an immutable pair of validation flags that is compared, hashed and printed by value. The
 * no-argument constructor starts with both flags true.
 */
package participate.state;

public final class ParticipateValidateState {
    public final boolean isConfirmValid;
    public final boolean isMinCount;

    public ParticipateValidateState() {
        this(true, true);
    }

    public ParticipateValidateState(boolean isConfirmValid, boolean isMinCount) {
        this.isConfirmValid = isConfirmValid;
        this.isMinCount = isMinCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParticipateValidateState)) {
            return false;
        }
        ParticipateValidateState participateValidateState = (ParticipateValidateState) obj;
        return this.isConfirmValid == participateValidateState.isConfirmValid && this.isMinCount == participateValidateState.isMinCount;
    }

    @Override
    public final int hashCode() {
        int minCountHash = 1;
        // The hash is 31 times the first flag plus the second flag, so the four combinations give
        // distinct values. For example, isConfirmValid true with isMinCount false gives 31 + 0 =
        // 31, and both true gives 32.
        int confirmValidHash = (this.isConfirmValid ? 1 : 0) * 31;
        if (!this.isMinCount) {
            minCountHash = 0;
        }
        return confirmValidHash + minCountHash;
    }

    @Override
    public final String toString() {
        return "ParticipateValidateState(isConfirmValid=" + this.isConfirmValid + ", isMinCount=" + this.isMinCount + ")";
    }
}
