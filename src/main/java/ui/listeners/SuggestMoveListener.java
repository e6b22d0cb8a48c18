/*
 * Asks the engine for a suggested move for the side to move, stores it in
 * MainActivity.suggestedMove and gives the involved board cells the suggested background. Four
 * fixed replies each highlight one preset cell; any other reply is read as two two-digit cell
 * indexes. Any exception while reading the reply or indexing the cells is caught and logged rather
 * than thrown.
 */
package ui.listeners;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.su.miniapps.chessgame.MainActivity;
import com.su.miniapps.chessgame.R;

public class SuggestMoveListener implements View.OnClickListener {

    public final MainActivity activity;

    public SuggestMoveListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.suggestedMove = "";
        // whiteToMove picks which side the engine query names.
        if (!activity.whiteToMove) {
            MainActivity.suggestedMove = ChessEngine.query("suggestMove,black");
        } else {
            MainActivity.suggestedMove = ChessEngine.query("suggestMove,white");
        }

        try {
            ImageView cell;
            String from, to;

            // Each fixed reply maps to one cell: K-0-0R to 6, K0-0-0 to 2, and the lowercase forms
            // to 62 and 58; only that cell is highlighted.
            if (MainActivity.suggestedMove.equals("K-0-0R,")) {
                cell = MainActivity.boardCells[6];
            } else if (MainActivity.suggestedMove.equals("K0-0-0,")) {
                cell = MainActivity.boardCells[2];
            } else if (MainActivity.suggestedMove.equals("k-0-0r,")) {
                cell = MainActivity.boardCells[62];
            } else if (MainActivity.suggestedMove.equals("k0-0-0,")) {
                cell = MainActivity.boardCells[58];
            } else {
                // Otherwise characters 1-2 hold the source index and 3-4 the target, two digits
                // each, e.g. "P1228" goes from 12 to 28; both cells are highlighted.
                to = String.valueOf(MainActivity.suggestedMove.charAt(3)) + String.valueOf(MainActivity.suggestedMove.charAt(4));
                // 32 is the fallback: if the two characters are not digits the parse fails and
                // cell 32 is highlighted instead.
                int m = 32;
                try {
                    m = Integer.parseInt(to);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                Log.e("MAIN PARSEINT 3 -->", "" + m);
                MainActivity.boardCells[m].setBackgroundResource(R.drawable.suggested);
                // The target is already highlighted; the source cell is highlighted after the if
                // chain through cell.
                from = String.valueOf(MainActivity.suggestedMove.charAt(1)) + String.valueOf(MainActivity.suggestedMove.charAt(2));
                m = 32;
                try {
                    m = Integer.parseInt(from);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                Log.e("MAIN PARSEINT 4 -->", "" + m);
                cell = MainActivity.boardCells[m];
            }
            cell.setBackgroundResource(R.drawable.suggested);
        } catch (Exception e) {
            Log.i("WJH", e.toString());
        }
    }
}
