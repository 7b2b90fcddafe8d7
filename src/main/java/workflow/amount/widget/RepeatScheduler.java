package workflow.amount.widget;

import android.os.Handler;

public final class RepeatScheduler {
    public boolean stopped = false;
    public final Handler handler = new Handler();
    public int delayMs;

    /**
     * Each call shortens the next delay by a fifth, with int truncation. Starting from 1000: 800,
     * 640, 512, 409, … 105, 84, then 100 from then on.
     */
    public void postRepeat(Runnable r) {
        if (delayMs > 100) {
            // на каждой итерации сокращаем промежуток между поочередными действиями,
            // пока все не доберутся до минимального равного 0,1с
            delayMs *= 0.8;
        } else {
            delayMs = 100;
        }
        // The stopped check runs when the callback fires, so setting stopped cancels a repeat that
        // is already queued.
        handler.postDelayed(() -> {
            if (!stopped) {
                r.run();
                postRepeat(r);
            }
        }, delayMs);
    }
}
