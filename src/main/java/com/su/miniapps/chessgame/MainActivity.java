package com.su.miniapps.chessgame;

import android.support.v7.app.AppCompatActivity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ui.listeners.CellClickListener;
import ui.listeners.ChessEngine;
import ui.listeners.IntroLauncherListener;
import ui.listeners.MainTimeoutListener;
import ui.listeners.NoOpDialogListener;
import ui.listeners.SuggestMoveListener;
import ui.timer.ClockManager;

import util.text.TextHelper;

/**
 * Game screen: the board, the move clock and, in single player mode, the engine's replies.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * One minute per move; passTurn restarts the clock with it on every turn handed to a person.
     */
    public static final long MOVE_MILLIS = 60000;
    /** Piece images in the order of {@link #PIECE_LETTERS}. */
    public static final int[] PIECE_IMAGES = {
            R.drawable.white_king, R.drawable.white_queen, R.drawable.white_rook,
            R.drawable.white_bishop, R.drawable.white_knight, R.drawable.white_pawn,
            R.drawable.black_king, R.drawable.black_queen, R.drawable.black_rook,
            R.drawable.black_bishop, R.drawable.black_knight, R.drawable.black_pawn};
    public static final String PIECE_LETTERS = "KQRBNPkqrbnp";

    /**
     * Engine strength 0-3, sent to the engine as aiMove; the engine searches strength + 1 plies.
     */
    public static int aiStrength = 3;
    public static String suggestedMove;
    /** The cells by the engine's square index, 0 = a1; white plays from the bottom. */
    public static ImageView[] boardCells;
    public boolean whiteToMove;
    /** The board as the engine last answered it. */
    public String board;
    /** The selected cell, or -1. */
    public int selected = -1;
    public TextView clockText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        clockText = findViewById(R.id.clockText);
        GridLayout grid = findViewById(R.id.board);
        // Each cell is square, an eighth of the screen width, so the board fills the width.
        int size = getResources().getDisplayMetrics().widthPixels / 8;
        CellClickListener cellListener = new CellClickListener(this);
        boardCells = new ImageView[64];
        // Cells are added top row first, so rank 8 comes first and white sits at the bottom; row *
        // 8 + column gives the engine's square index.
        for (int row = 7; row >= 0; row--) {
            for (int column = 0; column < 8; column++) {
                ImageView cell = new ImageView(this);
                cell.setOnClickListener(cellListener);
                grid.addView(cell, size, size);
                boardCells[row * 8 + column] = cell;
            }
        }
        findViewById(R.id.suggestButton).setOnClickListener(new SuggestMoveListener(this));
        // The clock is shared and created once, so a recreated screen reuses the running one.
        if (ClockManager.instance == null) {
            ClockManager.instance = new ClockManager();
        }
        board = ChessEngine.query("newGame");
        // Starts false only so that passTurn flips it to white.
        whiteToMove = false;
        // Passing the turn to white starts the clock, or lets the engine open when the user is black.
        passTurn();
    }

    /** Plays the user's move, then passes the turn. */
    public void play(String move) {
        board = ChessEngine.query("move," + move);
        passTurn();
    }

    /**
     * Hands the move to the other side: ends the game when it has no legal move, lets the engine
     * answer in single player mode, else restarts the clock for it.
     */
    public void passTurn() {
        whiteToMove = !whiteToMove;
        selected = -1;
        draw();
        String side = whiteToMove ? "white" : "black";
        // legalMoves answers "" when the side has no move, which is how mate and stalemate are
        // found.
        if (ChessEngine.query("legalMoves," + side).isEmpty()) {
            // Dropped, not only cancelled, so that pausing and resuming the screen does not restart it.
            ClockManager.current.cancel();
            ClockManager.current = null;
            // The side to move has no move; if it is also in check, the other side wins.
            showEnd(ChessEngine.query("inCheck," + side).equals("true")
                    ? TextHelper.concatWithSuffix("CHECKMATE : ", whiteToMove ? "BLACK" : "WHITE", " WINS")
                    : "STALEMATE");
        } else if (!IntroActivity.doubleMode && whiteToMove != IntroActivity.playAsWhite) {
            board = ChessEngine.query("aiMove," + aiStrength);
            passTurn();
        } else {
            ClockManager.instance.start(MOVE_MILLIS, 1000, new MainTimeoutListener(this));
        }
    }

    /** Shows the pieces on light and dark squares, clearing any highlight. */
    public void draw() {
        for (int i = 0; i < 64; i++) {
            // A square is dark when row + column is even, so a1 (0) is dark.
            boardCells[i].setBackgroundResource((i / 8 + i % 8) % 2 == 0 ? R.color.dark : R.color.light);
            // A space is not in PIECE_LETTERS, so empty squares get resource 0, which clears the
            // image.
            int piece = PIECE_LETTERS.indexOf(board.charAt(i));
            boardCells[i].setImageResource(piece < 0 ? 0 : PIECE_IMAGES[piece]);
        }
    }

    public void showEnd(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("NEW GAME", new IntroLauncherListener(this))
                .setNegativeButton("CLOSE", new NoOpDialogListener(this))
                .show();
    }

    public static void updateClock(MainActivity activity, int seconds) {
        activity.clockText.setText(TextHelper.concatObject("TIME LEFT : ", seconds));
        // A count of zero ends the game on time. This does not go through the checkmate path.
        if (seconds == 0) {
            activity.showEnd("TIME IS UP");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ClockManager.instance.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ClockManager.instance.resume();
    }
}
