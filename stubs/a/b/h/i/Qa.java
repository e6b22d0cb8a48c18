package a.b.h.i;

/**
 * Stand-in for a support library class whose real name the code does not show: only the i() that
 * TextHelper reads, giving the object's own text.
 */
public class Qa {

    public String i() {
        return toString();
    }
}
