/*
 * Holds four boolean flags for a document; equality, hashing and text all use them in the order
 * likeable, dislikeable, shareable, soundless.
 */
package app.scroll.state;

public final class DocumentBehavior {

    public final boolean likeable;
    public final boolean dislikeable;
    public final boolean shareable;
    public final boolean soundless;

    public DocumentBehavior(boolean isLikeable, boolean isDislikeable, boolean isShareable, boolean isSoundless) {
        this.likeable = isLikeable;
        this.dislikeable = isDislikeable;
        this.shareable = isShareable;
        this.soundless = isSoundless;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DocumentBehavior)) {
            return false;
        }
        DocumentBehavior other = (DocumentBehavior) object;
        // Equality needs all four flags to match, and the first mismatch returns false.
        boolean bool = other.likeable;
        if (this.likeable != bool) {
            return false;
        }
        if (dislikeable != other.dislikeable) {
            return false;
        }
        if (shareable != other.shareable) {
            return false;
        }
        return soundless == other.soundless;
    }

    @Override
    public final int hashCode() {
        // Each flag adds 0 or 1 and the running sum is multiplied by 31 before the next flag, so
        // all-false hashes to 0 and all-true gives ((1*31+1)*31+1)*31+1 = 30784.
        int likeableValue = this.likeable ? 1 : 0;
        // The ternary maps 1 to 1 and 0 to 0, so it leaves the flag value as it is.
        int resultValue = (likeableValue != 0 ? 1 : likeableValue) * 31;
        int dislikeableValue = this.dislikeable ? 1 : 0;
        int resultValue2 = (resultValue + (dislikeableValue != 0 ? 1 : dislikeableValue)) * 31;
        int shareableValue = this.shareable ? 1 : 0;
        int resultValue3 = (resultValue2 + (shareableValue != 0 ? 1 : shareableValue)) * 31;
        int soundlessValue = this.soundless ? 1 : 0;
        return resultValue3 + (soundlessValue == 0 ? soundlessValue : 1);
    }

    @Override
    public final String toString() {
        // The output reads like DocumentBehavior(likeable=true, dislikeable=false, shareable=true,
        // soundless=false).
        StringBuilder likeableValue = new StringBuilder("DocumentBehavior(likeable=").append(likeable).append(", dislikeable=").append(dislikeable)
                .append(", shareable=").append(shareable).append(", soundless=");
        return likeableValue.append(soundless).append(")").toString();
    }
}
