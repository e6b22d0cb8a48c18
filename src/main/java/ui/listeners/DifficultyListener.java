/*
 * Updates IntroActivity's difficulty and its label whenever the strength bar changes, then toasts
 * the new number; it writes only the activity's difficulty field and leaves
 * MainActivity.aiStrength to playSingle.
 */
package ui.listeners;

import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.su.miniapps.chessgame.IntroActivity;

import util.text.TextHelper;

public class DifficultyListener implements RatingBar.OnRatingBarChangeListener {

    public final IntroActivity activity;

    public DifficultyListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Reads the bar itself instead of the rating argument and rounds it, e.g. 3.5 stars gives
        // 4 and HARD AI.
        activity.difficulty = Math.round(activity.strengthBar.getRating());
        TextView difficultyText;
        String difficultyString;

        // Must match the mapping in IntroActivity.onCreate; any value other than 4, 3 or 2 gets
        // VERY EASY AI.
        if (activity.difficulty == 4) {
            difficultyText = activity.difficultyText;
            difficultyString = "HARD AI";
        } else if (activity.difficulty == 3) {
            difficultyText = activity.difficultyText;
            difficultyString = "MEDIUM AI";
        } else if (activity.difficulty == 2) {
            difficultyText = activity.difficultyText;
            difficultyString = "EASY AI";
        } else {
            difficultyText = activity.difficultyText;
            difficultyString = "VERY EASY AI";
        }
        difficultyText.setText(difficultyString);
        // The toast shows the number, not the label.
        Toast.makeText(activity.getApplicationContext(),
                TextHelper.newBuilder("DIFFICULTY CHANGED TO : ").append(activity.difficulty).toString(),
                Toast.LENGTH_SHORT).show();
    }
}
