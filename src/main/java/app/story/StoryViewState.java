/*
 * Immutable value holding a story's playback state: which item is showing, its progress and its
 * duration. It has value-based equality, hashing and text form.
 */
package app.story;



public final class StoryViewState {
   public final int storyItemPosition;
   public final int storyProgress;
   public final long duration;

   /**
    * Duration comes first in the parameter list, unlike the field order, so callers must pass it
    * first.
    */
   public StoryViewState(long duration, int storyItemPosition, int storyProgress) {
      this.storyItemPosition = storyItemPosition;
      this.storyProgress = storyProgress;
      this.duration = duration;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StoryViewState)) {
         return false;
      } else {
         StoryViewState that = (StoryViewState)other;
         // Fields are compared in order, and the first difference ends the check.
         if (this.storyItemPosition != that.storyItemPosition) {
            return false;
         } else if (this.storyProgress != that.storyProgress) {
            return false;
         } else {
            return this.duration == that.duration;
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash = Integer.hashCode(this.storyItemPosition);
      // Hash combines the fields by multiplying by 31: position 1, progress 2 and duration 0 give
      // (1×31+2)×31+0 = 1023.
      hash = (hash * 31 + Integer.hashCode(this.storyProgress)) * 31;
      return Long.hashCode(this.duration) + hash;
   }

   @Override
   public final String toString() {
      return new StringBuilder("StoryViewState(storyItemPosition=").append(this.storyItemPosition).append(", storyProgress=").append(this.storyProgress)
              .append(", duration=").append(this.duration).append(")").toString();
   }
}
