package ui.timer;

import android.util.Log;

/**
 * Only one countdown is live at a time, held statically in current and shared by all instances.
 */
public class ClockManager {
    public static ClockManager instance;
    public static CallbackCountdown current = null;
    /**
     * Marker for the object notified on each tick and when the time runs out.
     */
    public interface TimeoutCallback {}

    public static class CallbackCountdown extends CountdownTimer{
        public TimeoutCallback callback= null;

        public CallbackCountdown(final long duration, long interval, boolean autoStart, TimeoutCallback callback){
            super(duration, interval, autoStart);
            this.callback = callback;
        }
    }


    public ClockManager() {
        Log.i("my_tag", "NEW INSTANCE OF CLOCK");
    }

    public void pause(){
        if ( null != current && !current.isPaused()) {
            // Storing the remaining time makes isPaused() true; with zero left it stays unpaused,
            // so resume() does nothing.
            current.pausedMillis = current.getRemaining();
            current.cancel();
        }
    }
    /**
     * Starts a timer
     * @param duration duration in millisecond
     * @param interval in millisecond
     * @param callback callback to get notified of event
     */
    public void start(final long duration,long interval, TimeoutCallback callback){
        // Cancel the old timer first, or its queued ticks would keep updating the clock.
        if(null != current){
            current.cancel();
        }
        current = new CallbackCountdown(duration, interval,true,callback);
        current.start();
    }
    public void resume(){
        if ( null != current)
            current.resume();
    }
}
