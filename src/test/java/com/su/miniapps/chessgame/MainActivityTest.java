/*
 * Robolectric tests of the game screen, played through cell taps. open fixes the mode, colour and
 * engine strength before setup runs onCreate, which starts a new engine game, so every test begins
 * from the start position despite the engine's static state. tap clicks cells by engine square
 * index (0 = a1), and dialogMessage reads the latest alert, where game ends and timeouts appear.
 */
package com.su.miniapps.chessgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import ui.listeners.ChessEngine;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;

    private MainActivity open(boolean doubleMode, boolean playAsWhite) {
        IntroActivity.doubleMode = doubleMode;
        IntroActivity.playAsWhite = playAsWhite;
        // Strength 0 makes the engine search 0 + 1 = 1 ply, which keeps its replies fast.
        MainActivity.aiStrength = 0;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static void tap(int... cells) {
        for (int cell : cells) {
            MainActivity.boardCells[cell].performClick();
        }
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void userMoveIsAnsweredByTheEngine() {
        MainActivity game = open(false, true);
        // e2 to e4, sent as "P1228"; the engine then answers for black and the turn comes back to
        // white.
        tap(12, 28);
        assertEquals(R.drawable.white_pawn, shadowOf(MainActivity.boardCells[28].getDrawable()).getCreatedFromResId());
        assertTrue(game.whiteToMove);
        // Squares 48-63 hold black's starting ranks, so any change there shows the engine moved.
        assertNotEquals(ChessEngine.START.substring(48), game.board.substring(48));
    }

    @Test
    public void illegalTapPairChangesNothing() {
        MainActivity game = open(false, true);
        tap(12);
        assertEquals(12, game.selected);
        // A three-rank pawn step is not among the legal moves, so this tap only clears the
        // selection.
        tap(36);
        assertEquals(ChessEngine.START, game.board);
        assertEquals(-1, game.selected);
        assertTrue(game.whiteToMove);
    }

    @Test
    public void twoPlayersMoveInTurn() {
        MainActivity game = open(true, true);
        tap(12, 28);
        assertFalse(game.whiteToMove);
        // Black is to move, so a tap on a white pawn selects nothing and the next tap has no
        // source square.
        tap(11, 27);
        assertEquals(' ', game.board.charAt(27));
        tap(52, 36);
        assertEquals('p', game.board.charAt(36));
        assertTrue(game.whiteToMove);
    }

    @Test
    public void engineOpensWhenUserPlaysBlack() {
        MainActivity game = open(false, false);
        assertFalse(game.whiteToMove);
        // onCreate passes the turn to white, the engine moves for it and passes back, so white's
        // squares 0-15 have changed.
        assertNotEquals(ChessEngine.START.substring(0, 16), game.board.substring(0, 16));
    }

    @Test
    public void suggestionHighlightsBothSquares() {
        MainActivity game = open(true, true);
        game.findViewById(R.id.suggestButton).performClick();
        String move = MainActivity.suggestedMove;
        // Characters 1-2 and 3-4 of a plain move are its from and to squares.
        for (String square : new String[] {move.substring(1, 3), move.substring(3, 5)}) {
            assertEquals(R.drawable.suggested, shadowOf(MainActivity.boardCells[Integer.parseInt(square)]
                    .getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void clockTicksThenTimesOut() {
        // Starting the screen takes the fake clock a few milliseconds, so whole seconds show one less.
        MainActivity game = open(true, true);
        assertEquals("TIME LEFT : 59", game.clockText.getText().toString());
        // One fake second takes the display from 59 to 58.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("TIME LEFT : 58", game.clockText.getText().toString());
        // Running out the remaining seconds reaches 0, where updateClock shows the timeout dialog.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals("TIME IS UP", dialogMessage());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // CLOSE should dismiss the dialog without leaving the screen; NEW GAME below goes back to
        // the intro.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(game).getNextStartedActivity());
        // Called directly to raise a fresh timeout dialog for testing the other button.
        MainActivity.updateClock(game, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(IntroActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pauseHoldsTheClock() {
        MainActivity game = open(true, true);
        controller.pause();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        controller.resume();
        ShadowLooper.idleMainLooper();
        // The thirty paused seconds do not count, so the display still reads 59.
        assertEquals("TIME LEFT : 59", game.clockText.getText().toString());
    }

    @Test
    public void finishedGameShowsWhoWon() {
        open(true, true);
        // Fool's mate: f2-f3, e7-e5, g2-g4, Qd8-h4, after which white has no legal move and stands
        // in check.
        tap(13, 21, 52, 36, 14, 30, 59, 31);
        assertEquals("CHECKMATE : BLACK WINS", dialogMessage());
    }
}
