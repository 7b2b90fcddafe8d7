/*
 * Turns a throwable and its cause chain into a CrashReport whose trace text follows the printed
 * stack-trace layout and is bounded near 128000 characters. The header of each throwable is
 * limited to 1000 characters, frames are appended until the running length reaches the bound, and
 * the frame that crosses it is cut off at the end. Type and message pass through DebugLog.truncate
 * with limits 250 and 1000.
 */
package crash;

import com.dynatrace.android.agent.crash.PlatformType;

import android.sdk.DebugLog;

@SuppressWarnings({"WeakerAccess","unused"})
public final class ThrowableReportSource implements ReportSource {

  public final Throwable throwable;

  public ThrowableReportSource(Throwable throwable) {
    this.throwable = throwable;
  }

  @Override
  public final CrashReport toReport() {
    Throwable throwable = this.throwable;
    String type = DebugLog.truncate(250, throwable.getClass().getName());
    String message = DebugLog.truncate(1000, throwable.toString());
    StringBuilder sb = new StringBuilder();
    int lines = 0;
    int length = 0;
    int linesBeforeFrames = 0;

    // A cyclic cause chain ends only through the length bound, because getCause is followed
    // without tracking throwables already visited.
    while (throwable != null && lines < Integer.MAX_VALUE && length <= 128000) {
      if (lines > 0) {
        sb.append("\nCaused by: ");
        // length of "\nCaused by: "
        length += 12;
      }

      String target = throwable.toString();

      boolean caused = lines > 0;
      if (target == null) {
        target = "";
      }
      else {
        // Example: for the first throwable linesBeforeFrames is 0, so limit = min(128000, 1000) =
        // 1000; for a cause with 127500 characters already written, limit = min(128000 - 127500 -
        // 12, 1000) = 488.
        int limit = Math.min(Math.max(0, 128000 - linesBeforeFrames - (caused ? 12 : 0)), 1000);
        if (target.length() > limit) target = target.substring(0, limit);
      }

      String[] lines0 = target.split("\n");
      if (lines0.length <= Integer.MAX_VALUE - lines) {
        sb.append(target);
        linesBeforeFrames = sb.length();
        lines += lines0.length;
        length = sb.length();

        StackTraceElement[] frames = throwable.getStackTrace();
        if (frames != null) {
          int maxFrames = Math.min(frames.length, Integer.MAX_VALUE - lines);
          for (int j = 0; j < maxFrames && length < 128000; j++) {
            sb.append("\n");
            sb.append("\tat ");
            sb.append(frames[j]);
            // remember the length before the last frame, to cut it off if the limit is exceeded
            linesBeforeFrames = length;
            length = sb.length();
            lines++;
          }
        }

        throwable = throwable.getCause();
        continue;
      }

      int n = 0;
      while (lines < Integer.MAX_VALUE) {
        if (n > 0) sb.append("\n");
        sb.append(lines0[n]);
        length = sb.length();
        lines++;
        n++;
      }
      break;
    }

    String fullStackTrace;
    // Example: at length 127990 a 30-character frame raises length to 128020 and ends the loop;
    // linesBeforeFrames still holds 127990, so the cut removes exactly that frame.
    if (length > 128000) {
      fullStackTrace = sb.substring(0, linesBeforeFrames).trim();
    }
    else {
      fullStackTrace = sb.toString().trim();
    }
    return new CrashReport(type, message, fullStackTrace, PlatformType.JAVA);
  }

}
