/*
 * Carries the MainActivity that timer ticks update; CountdownTimer and TickHandler cast their
 * callback to this type to reach it.
 */
package ui.listeners;

import com.su.miniapps.chessgame.MainActivity;

import ui.timer.ClockManager;

public class MainTimeoutListener implements ClockManager.TimeoutCallback {

    public final MainActivity activity;

    public MainTimeoutListener(MainActivity activity) {
        this.activity = activity;
    }
}
