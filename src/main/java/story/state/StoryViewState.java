/*
 * Immutable snapshot of story playback: the positions of the item and the pack, the progress and a
 * duration, with value equality over all four fields. The static copy builds a changed state,
 * taking each field either from the old state or from its argument, as chosen by a bit mask.
 */
package story.state;


import unnamed.FunctionLibrary;

/**
 * Состояние отображения истории.
 *
 */
public final class StoryViewState {
  public final int storyItemPosition;

  public final int storyProgress;

  public final int storyPackPosition;

  public final long duration;

  public StoryViewState(int storyItemPosition, int storyProgress, int storyPackPosition,
      long duration) {
    this.storyItemPosition = storyItemPosition;
    this.storyProgress = storyProgress;
    this.storyPackPosition = storyPackPosition;
    this.duration = duration;
  }

  /**
   * Копия состояния; установленные биты маски оставляют прежние значения полей.
   */
  public static StoryViewState copy(StoryViewState state, int storyItemPosition, int storyProgress,
      int storyPackPosition, long duration, int mask) {
    // Bits: 1 item position, 2 progress, 4 pack position, 8 duration. Example: mask 5 keeps the
    // old item and pack positions and takes progress and duration from the arguments; mask 0 never
    // reads state.
    int newItemPosition = (mask & 1) != 0 ? state.storyItemPosition : storyItemPosition;
    int newProgress = (mask & 2) != 0 ? state.storyProgress : storyProgress;
    int newPackPosition = (mask & 4) != 0 ? state.storyPackPosition : storyPackPosition;
    long newDuration = (mask & 8) != 0 ? state.duration : duration;
    return new StoryViewState(newItemPosition, newProgress, newPackPosition, newDuration);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof StoryViewState)) {
      return false;
    }
    StoryViewState other = (StoryViewState) o;
    if (storyItemPosition != other.storyItemPosition) {
      return false;
    }
    if (storyProgress != other.storyProgress) {
      return false;
    }
    if (storyPackPosition != other.storyPackPosition) {
      return false;
    }
    return duration == other.duration;
  }

  @Override
  public final int hashCode() {
    // The hash starts from the item position times 31, folds in progress and pack position through
    // FunctionLibrary.hashIntStep, then adds the duration's hash.
    int result = Integer.hashCode(storyItemPosition) * 31;
    int withProgress = FunctionLibrary.hashIntStep(storyProgress, result, 31);
    int withPackPosition = FunctionLibrary.hashIntStep(storyPackPosition, withProgress, 31);
    return Long.hashCode(duration) + withPackPosition;
  }

  @Override
  public final String toString() {
    return new StringBuilder("StoryViewState(storyItemPosition=").append(storyItemPosition)
        .append(", storyProgress=").append(storyProgress)
        .append(", storyPackPosition=").append(storyPackPosition).append(", duration=").append(duration).append(")").toString();
  }
}
