package ui.timer;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.su.miniapps.chessgame.MainActivity;

import ui.listeners.MainTimeoutListener;

/**
 * A pausable countdown that reports the remaining time at regular intervals
 * through its {@link TickHandler}.
 */
@SuppressLint("HandlerLeak")
public abstract class CountdownTimer {
    /**
     * Ticks always run on the main thread, so clock updates can touch views directly.
     */
    public final Handler handler = new TickHandler(this, Looper.getMainLooper());
    /**
     * Remaining time in millis when the countdown is (re)started.
     */
    public long duration;
    /**
     * Absolute elapsedRealtime deadline, valid only while running.
     */
    public long endTime;
    /**
     * Nonzero means paused with this many millis left; zero means running or never started.
     */
    public long pausedMillis;
    /**
     * The interval in millis that the user receives callbacks
     */
    public final long interval;
    public boolean autoStart;

    /**
     * @param millisInFuture The length of the countdown in millis.
     * @param countDownInterval The interval along the way between ticks.
     * @param autoStart Whether {@link #start()} also resumes the countdown.
     */
    public CountdownTimer(long millisInFuture,
                              long countDownInterval, boolean autoStart) {
        duration = millisInFuture;
        interval = countDownInterval;
        this.autoStart = autoStart;
    }

    /**
     * Cancel the countdown.
     */
    public final void cancel() {
        // Removes all pending ticks; pausedMillis is left as is, so a cancelled running timer does
        // not become paused.
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isPaused() {
        return pausedMillis > 0;
    }

    /**
     * Start the countdown.
     */
    public synchronized final CountdownTimer start() {
        // A zero or negative duration reports timeout at once and never gets paused state, so
        // resume() does not start ticking.
        if (duration <= 0) {
            ClockManager.TimeoutCallback callback = ((ClockManager.CallbackCountdown)this).callback;
            if(null != callback) // timeout happened at the very begining
                MainActivity.updateClock(((MainTimeoutListener) callback).activity, 0);
        }else
            pausedMillis = duration;
        if(autoStart)
            resume();
        return this;
    }

    public void resume(){
            if (isPaused()){
                // The deadline is computed from the saved remainder, e.g. 30000 ms left resumes to
                // now + 30000.
                duration = pausedMillis;
            endTime = SystemClock.elapsedRealtime() + duration;
            handler.sendMessage(handler.obtainMessage(1));
            // Cleared last, after the deadline is set, so isPaused() turns false only once ticking
            // is scheduled.
            pausedMillis = 0;
        }
    }


    public long getRemaining(){
        // Clamped so a deadline already past reads as 0, never negative.
        long now =  isPaused() ? pausedMillis : endTime - SystemClock.elapsedRealtime();
        return now >= 0 ? now : 0;
    }
}
