package ui.listeners;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.su.miniapps.chessgame.IntroActivity;

/**
 * Checked means black: the switch state is the inverse of playAsWhite.
 */
public class ColorSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final IntroActivity activity;

    public ColorSwitchListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        Context context;
        StringBuilder sb = new StringBuilder();

        if (activity.colorSwitch.isChecked()) {
            IntroActivity.playAsWhite = false;
            context = activity.getApplicationContext();
            // The toast reports the switch state, so "WHITE SELECTED : true" actually means black
            // was chosen.
            sb.append("WHITE SELECTED : ").append(activity.colorSwitch.isChecked());
        } else {
            IntroActivity.playAsWhite = true;
            context = activity.getApplicationContext();
            sb.append("WHITE SELECTED : ").append(activity.colorSwitch.isChecked());
        }
        Toast.makeText(context, sb.toString(), Toast.LENGTH_SHORT).show();
    }
}
