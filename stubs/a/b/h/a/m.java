package a.b.h.a;

import android.app.Activity;

/**
 * Stand-in for the support library's base activity, which no reachable registry serves: a plain
 * {@link Activity}.
 */
public class m extends Activity {
}
