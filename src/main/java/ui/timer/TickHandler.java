package ui.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.su.miniapps.chessgame.MainActivity;

import ui.listeners.MainTimeoutListener;

/**
 * Drives the ticks of a {@link CountdownTimer} on the given looper.
 */
public class TickHandler extends Handler {
    public final CountdownTimer timer;
    public TickHandler(CountdownTimer parent, Looper looper) {
        super(looper);
        timer = parent;
    }
    @Override
    public void handleMessage(Message msg) {
        // Locks the same monitor as start(), so a tick cannot interleave with a restart.
        synchronized (timer) {
            final long millisLeft = timer.getRemaining();
            // Time is up: stop further messages and report zero once.
            if (millisLeft <= 0) {//handle the cancel now and stop notifying as the time is over
                timer.cancel();
                // Assumes every timer is a CallbackCountdown whose callback is a
                // MainTimeoutListener; anything else throws ClassCastException.
                ClockManager.TimeoutCallback callback = ((ClockManager.CallbackCountdown)timer).callback;
                if(null != callback)
                    MainActivity.updateClock(((MainTimeoutListener) callback).activity, 0);
            } else if (millisLeft < timer.interval) {
                // no tick, just delay until done
                sendMessageDelayed(obtainMessage(1), millisLeft);
            } else {
                // Reports whole seconds, e.g. 59999 ms shows as 59.
                long lastTickStart = SystemClock.elapsedRealtime();
                ClockManager.TimeoutCallback callback = ((ClockManager.CallbackCountdown)timer).callback;
                if(null != callback)
                    MainActivity.updateClock(((MainTimeoutListener) callback).activity, (int) (millisLeft / 1000L));
                // take into account the time the clock update took to execute
                long delay = lastTickStart + timer.interval - SystemClock.elapsedRealtime();
                // special case: the update took more than interval to
                // complete, skip to next interval
                while (delay < 0) delay += timer.interval;
                // Subtracting the update time keeps ticks on the interval grid; e.g. interval 1000
                // with a 1300 ms update waits 700.
                sendMessageDelayed(obtainMessage(1), delay);
            }
        }
    }
}
