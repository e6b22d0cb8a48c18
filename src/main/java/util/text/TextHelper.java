/*
 * Small static helpers that join a prefix with values into strings, start StringBuilders from one
 * or two strings, and log a joined message at verbose level.
 */
package util.text;

import a.b.h.i.Qa;

import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

public class TextHelper {

    public static String concatObject(String prefix, Object value) {
        return prefix + value;
    }

    public static String concatWithSuffix(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    public static StringBuilder newBuilder(String text) {
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        return sb;
    }

    public static StringBuilder newBuilderPair(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }

    public static void logVerbose(String prefix, Object value, String tag) {
        Log.v(tag, prefix + value);
    }

    /**
     * Appends to the caller's builder in place and returns its whole content, so text already in
     * sb comes first.
     */
    public static String appendInfo(Qa source, StringBuilder sb) {
        sb.append(source.i());
        return sb.toString();
    }

    /**
     * Same pattern with the parser's position description followed by suffix.
     */
    public static String appendPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }
}
