/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util;

/** Plain text layout. */
public final class Text {

    private Text() {
    }

    /**
     * Breaks each line of text at spaces so that no line is longer than maxLength (a word longer
     * than that stays whole). Continuation lines start with indent spaces; a negative indent adds none.
     */
    public static String wrap(String text, int maxLength, int indent) {
        if (text == null) {
            return null;
        }
        String pad = indent > 0 ? " ".repeat(indent) : "";
        StringBuilder out = new StringBuilder();
        String[] lines = text.split("\n", -1);
        for (int l = 0; l < lines.length; l++) {
            if (l > 0) {
                out.append('\n');
            }
            String line = lines[l];
            int lineLength = 0;
            int start = 0;
            while (line.length() - start > maxLength - lineLength && maxLength > lineLength) {
                int cut = line.lastIndexOf(' ', start + maxLength - lineLength);
                if (cut <= start) {
                    cut = line.indexOf(' ', start + maxLength - lineLength);
                    if (cut < 0) {
                        break;
                    }
                }
                out.append(line, start, cut).append('\n').append(pad);
                lineLength = pad.length();
                start = cut + 1;
            }
            out.append(line.substring(start));
        }
        return out.toString();
    }
}
