package ui.listeners;

import android.content.DialogInterface;

import com.su.miniapps.chessgame.MainActivity;

/**
 * A {@link DialogInterface.OnClickListener} that does nothing.
 */
public class NoOpDialogListener implements DialogInterface.OnClickListener {

    /**
     * The activity argument is ignored; it exists so the constructor matches the other dialog
     * listeners.
     */
    public NoOpDialogListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // intentional no-op
    }
}
