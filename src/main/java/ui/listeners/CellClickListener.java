package ui.listeners;

import android.view.View;

import com.su.miniapps.chessgame.MainActivity;
import com.su.miniapps.chessgame.R;

import java.util.Arrays;

/**
 * A tap on a piece of the side to move selects it; a tap on a square the selected piece can
 * legally reach plays the move; any other tap clears the selection.
 */
public class CellClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public CellClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tapped view's position in boardCells is its engine square.
        int cell = Arrays.asList(MainActivity.boardCells).indexOf(v);
        int from = activity.selected;
        char piece = activity.board.charAt(cell);
        activity.selected = -1;
        // Tapping another piece of the side to move always moves the selection to it. This holds
        // even when a piece is already selected.
        if (piece != ' ' && Character.isUpperCase(piece) == activity.whiteToMove) {
            activity.selected = cell;
        } else if (from >= 0) {
            char moving = activity.board.charAt(from);
            String move = String.format("%c%02d%02d", moving, from, cell);
            // A king moving two files is sent in the engine's castling form instead of as from and
            // to squares.
            if (Character.toUpperCase(moving) == 'K' && Math.abs(cell - from) == 2) {
                move = cell > from ? moving + "-0-0" + (activity.whiteToMove ? 'R' : 'r') : moving + "0-0-0";
            }
            // The trailing comma makes the match end where a move ends.
            if (ChessEngine.query("legalMoves," + (activity.whiteToMove ? "white" : "black")).contains(move + ",")) {
                activity.play(move);
                return;
            }
        }
        // Redrawing clears the old highlight before the new selection is marked.
        activity.draw();
        if (activity.selected >= 0) {
            MainActivity.boardCells[cell].setBackgroundResource(R.color.selected);
        }
    }
}
