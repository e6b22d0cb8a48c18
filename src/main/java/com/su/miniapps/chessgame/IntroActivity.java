/*
 * Start screen that restores the stored AI strength and side into a rating bar and a color switch,
 * labels the strength, and starts MainActivity in one- or two-player mode. MainActivity.aiStrength
 * counts from zero while the bar counts from one, so each read adds one and each write subtracts
 * one. The two listeners keep playAsWhite and the label in step with the widgets, and the play
 * methods set doubleMode before starting the game.
 */
package com.su.miniapps.chessgame;

import android.support.v7.app.AppCompatActivity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import ui.listeners.ColorSwitchListener;
import ui.listeners.DifficultyListener;

public class IntroActivity extends AppCompatActivity {

    /**
     * Static, so the chosen side and mode outlive this activity and the listeners can write them
     * without an instance; true means the user plays white.
     */
    public static Boolean playAsWhite = true;
    public static Boolean doubleMode = false;
    public RatingBar strengthBar;
    public SwitchCompat colorSwitch;
    public int difficulty;
    public TextView difficultyText;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        difficultyText = findViewById(R.id.difficultyLevelText);
        strengthBar = findViewById(R.id.eSRB);

        Log.d("------> STRENTH IS :", MainActivity.aiStrength+"");
        Log.d("------> SET RATING :", (MainActivity.aiStrength+1)+"");
        // Set before the change listener is attached, so restoring the stored value raises no
        // toast; e.g. aiStrength 2 gives 3 stars.
        strengthBar.setRating((MainActivity.aiStrength)+1);

        difficulty = Math.round(strengthBar.getRating());


        String difficultyString;
        // Same mapping as in DifficultyListener, and both must agree; a rounded 4, 3 or 2 gets its
        // own label, and any other value falls to VERY EASY AI.
        if(difficulty == 4){
            difficultyString = "HARD AI";
        }else if (difficulty == 3){
            difficultyString = "MEDIUM AI";
        }else if (difficulty == 2){
            difficultyString = "EASY AI";
        }else {
            difficultyString = "VERY EASY AI";
        }
        difficultyText.setText(difficultyString);
        strengthBar.setOnRatingBarChangeListener(new DifficultyListener(this));
        colorSwitch = findViewById(R.id.selectColorSwitch);
        // Checked means the user plays black; it is set before the listener is attached, so the
        // restore shows no toast.
        colorSwitch.setChecked(!playAsWhite);
        colorSwitch.setOnCheckedChangeListener(new ColorSwitchListener(this));
        final Button singleButton = findViewById(R.id.playSingleButton);
        final Button doubleButton = findViewById(R.id.playDoubleButton);
        // The bar and the switch show the stored strength and side, which stay as they are, so a
        // game that this screen was opened over goes on unchanged when the user comes back.
        MainActivity.aiStrength = Math.round(strengthBar.getRating()-1);
    }

    /**
     * Leaves aiStrength as it is.
     */
    public void playDouble(View view){
        doubleMode = true;
        startActivity(new Intent(this, MainActivity.class));
    }
    public void playSingle(View view){
        Log.d("------> RATING IS :", strengthBar.getRating()+"");
        Log.d("------> SET STRENTH :", (strengthBar.getRating()-1)+"");
        // Rounding also absorbs half-star ratings, e.g. 2.5 stars gives round(1.5) = 2.
        MainActivity.aiStrength = Math.round(strengthBar.getRating()-1);//4->3 & 3->2 & 2->1 & 1->0
        doubleMode = false;
        startActivity(new Intent(this,MainActivity.class));
    }

}
