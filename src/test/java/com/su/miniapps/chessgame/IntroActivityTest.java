/*
 * Robolectric tests that drive the intro screen's rating bar, colour switch and play buttons, then
 * check the labels, toasts and static settings left behind. open writes the static strength and
 * colour before the screen is created, because the expected labels follow those values and statics
 * carry over from one test to the next.
 */
package com.su.miniapps.chessgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    private IntroActivity open(int aiStrength) {
        MainActivity.aiStrength = aiStrength;
        IntroActivity.playAsWhite = true;
        return Robolectric.setupActivity(IntroActivity.class);
    }

    @Test
    public void labelFollowsTheStoredStrength() {
        IntroActivity intro = open(1);
        // A stored strength of 1 is expected to show as rating 2, one step above it.
        assertEquals(2f, intro.strengthBar.getRating(), 0f);
        assertEquals("EASY AI", intro.difficultyText.getText().toString());
        assertEquals(1, MainActivity.aiStrength);
    }

    @Test
    public void ratingChangeUpdatesLabelAndToasts() {
        IntroActivity intro = open(3);
        intro.strengthBar.setRating(1);
        // The toast names the rating itself, not the stored strength.
        assertEquals("VERY EASY AI", intro.difficultyText.getText().toString());
        assertEquals("DIFFICULTY CHANGED TO : 1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void colourSwitchSetsTheSideBothWays() {
        IntroActivity intro = open(3);
        // A checked switch is expected to mean playing black.
        intro.colorSwitch.setChecked(true);
        assertFalse(IntroActivity.playAsWhite);
        assertEquals("WHITE SELECTED : false", ShadowToast.getTextOfLatestToast());
        intro.colorSwitch.setChecked(false);
        assertTrue(IntroActivity.playAsWhite);
        assertEquals("WHITE SELECTED : true", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playButtonsOpenTheGame() {
        IntroActivity intro = open(3);
        intro.strengthBar.setRating(2);
        intro.findViewById(R.id.playSingleButton).performClick();
        Intent started = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Rating 2 leaves a stored strength of 1, the same one-step offset as in the label test.
        assertEquals(1, MainActivity.aiStrength);
        assertFalse(IntroActivity.doubleMode);
        intro.findViewById(R.id.playDoubleButton).performClick();
        // Both buttons start the game screen; only the mode flag tells them apart.
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(IntroActivity.doubleMode);
    }
}
