/*
 * Dialog click handler that opens IntroActivity from the held MainActivity; the which argument is
 * ignored, so every button it is attached to does the same.
 */
package ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.su.miniapps.chessgame.IntroActivity;
import com.su.miniapps.chessgame.MainActivity;

public class IntroLauncherListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public IntroLauncherListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        activity.startActivity(new Intent(activity, IntroActivity.class));
    }
}
