/*
 * Keeps IntroActivity.playAsWhite in step with the color switch and confirms each change with a
 * short toast.
 */
package ui.listeners;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.su.miniapps.chessgame.IntroActivity;

public class ColorSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final IntroActivity activity;

    public ColorSwitchListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        Context context;
        StringBuilder sb = new StringBuilder();

        // Reads the activity's switch rather than the checked argument; a checked switch means
        // black, so playAsWhite is its negation, and the toast shows the new flag, e.g. WHITE
        // SELECTED : false.
        if (activity.colorSwitch.isChecked()) {
            IntroActivity.playAsWhite = false;
            context = activity.getApplicationContext();
            sb.append("WHITE SELECTED : ").append(IntroActivity.playAsWhite);
        } else {
            IntroActivity.playAsWhite = true;
            context = activity.getApplicationContext();
            sb.append("WHITE SELECTED : ").append(IntroActivity.playAsWhite);
        }
        Toast.makeText(context, sb.toString(), Toast.LENGTH_SHORT).show();
    }
}
