/*
 * Decides whether a freshly generated file matches an existing one line by line, comparing each
 * line with its line ending. A subject line containing the ignore marker may differ from the
 * matching reference line, and extra marked subject lines at the end are allowed.
 */
package lorlara.tresos.launcher2.generator;

import lorlara.tresos.lib2.util.Files;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 *  Template comparer class
 *
 */
public class TemplateComparator {

    // Static members/fields
    public static final String IGNORE_MARKER = "!!!IGNORE-LINE!!!"; //$NON-NLS-1$

    // Member/Instance fields
    private File m_reference;
    private File m_subject;

    // Constructor
    public TemplateComparator(final File reference, final File subject) {
        m_reference = reference;
        m_subject = subject;
    }

    /**
     * Lines are paired in order, e.g. reference "a\n","b\n" against subject "a\n","x
     * !!!IGNORE-LINE!!!\n" gives true. A marked subject line still takes up one reference line,
     * and a reference line without a subject partner gives false.
     */
    public boolean identicalFiles() throws IOException {
        InputStream reference = null;
        InputStream subject = null;

        try {
            reference = new BufferedInputStream(new FileInputStream(m_reference));
            subject = new BufferedInputStream(new FileInputStream(m_subject));

            String referenceLine = readLineWithEnding(reference);
            String subjectLine = readLineWithEnding(subject);

            while (referenceLine != null) {
                if (referenceLine.equals(subjectLine)) {
                    // happy case
                } else if ((subjectLine == null) || !subjectLine.contains(IGNORE_MARKER)) {
                    // difference detected
                    return false;
                }
                referenceLine = readLineWithEnding(reference);
                subjectLine = readLineWithEnding(subject);
            }

            // The reference is exhausted, so any leftover subject line must carry the marker.
            while (subjectLine != null) {
                if (!subjectLine.contains(IGNORE_MARKER)) {
                    return false;
                }
                subjectLine = readLineWithEnding(subject);
            }

            // all checks passed - files are identical!
            return true;
        } finally {
            Files.close(new Closeable[]{reference, subject});
        }

    }


    /**
     * Reads bytes up to and including '\n', casting each byte to a char. A last line without a
     * newline is still returned, and null marks the end of the stream.
     */
    private String readLineWithEnding(final InputStream fis) throws IOException {
        final StringBuilder line = new StringBuilder();
        int b;
        while ((b = fis.read()) != -1) {
            line.append((char) b);

            if ((b == '\n')) {
                break;
            }
        }

        if (line.length() < 1) {
            return null;
        } else {
            return line.toString();
        }
    }

}
