/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.stream.Stream;

/** File helpers. */
public class Files {

    /** Creates the parent folders of file; false if they are not there afterwards. */
    public static boolean assurePathExists(File file) {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent == null || parent.isDirectory()) {
            return true;
        }
        return parent.mkdirs() || parent.isDirectory();
    }

    /** Closes each one, ignoring nulls and errors. */
    public static void close(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                    // nothing to do on close
                }
            }
        }
    }

    /** Copies a file, creating the target's folders; an existing target is replaced. */
    public static void copyFile(File source, File target) throws IOException {
        if (!assurePathExists(target)) {
            throw new IOException("can not create the folder of " + target);
        }
        java.nio.file.Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Copies a folder with everything in it into target (created if missing). */
    public static void copyDir(File source, File target) throws IOException {
        Path src = source.toPath();
        Path dst = target.toPath();
        try (Stream<Path> paths = java.nio.file.Files.walk(src)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path t = dst.resolve(src.relativize(p).toString());
                if (java.nio.file.Files.isDirectory(p)) {
                    java.nio.file.Files.createDirectories(t);
                } else {
                    java.nio.file.Files.createDirectories(t.getParent());
                    java.nio.file.Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Deletes a folder with everything in it; true when it is gone. */
    public static boolean removeDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        try (Stream<Path> paths = java.nio.file.Files.walk(dir.toPath())) {
            paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        } catch (IOException e) {
            return false;
        }
        return !dir.exists();
    }

    /** A new empty folder in the temp folder. */
    public static File getTempDir(String prefix) throws IOException {
        return java.nio.file.Files.createTempDirectory(prefix).toFile();
    }

    /** A new empty file in the temp folder, deleted when the VM exits. */
    public static File getTempFile(String prefix) throws IOException {
        File file = File.createTempFile(prefix, ".tmp");
        file.deleteOnExit();
        return file;
    }

    /**
     * The path of file below base, its parts joined by separator ("/" for null); null when file
     * is not below base.
     */
    public static String getRelativePath(File base, File file, String separator) {
        Path b = base.getAbsoluteFile().toPath().normalize();
        Path f = file.getAbsoluteFile().toPath().normalize();
        if (!f.startsWith(b) || f.equals(b)) {
            return null;
        }
        Path rel = b.relativize(f);
        StringBuilder sb = new StringBuilder();
        for (Path part : rel) {
            if (sb.length() > 0) {
                sb.append(separator != null ? separator : "/");
            }
            sb.append(part);
        }
        return sb.toString();
    }

    /** A file path (callers pass full or relative paths) whose folder parts and name are valid. */
    public static boolean isValidFileName(String path) {
        if (path == null) {
            return false;
        }
        String p = path.replace('\\', '/');
        int slash = p.lastIndexOf('/');
        return (slash < 0 || isValidDirName(p.substring(0, slash + 1))) && isValidName(p.substring(slash + 1));
    }

    /** A file name that every common file system accepts. */
    private static boolean isValidName(String name) {
        if (name == null || name.trim().isEmpty() || name.equals(".") || name.equals("..")
                || name.endsWith(" ") || name.endsWith(".")) {
            return false;
        }
        for (char c : name.toCharArray()) {
            if (c < 32 || "<>:\"/\\|?*".indexOf(c) >= 0) {
                return false;
            }
        }
        return true;
    }

    /** A folder path (parts separated by / or \) whose parts are valid file names. */
    public static boolean isValidDirName(String path) {
        if (path == null || path.trim().isEmpty()) {
            return false;
        }
        String p = path.replace('\\', '/');
        if (p.length() >= 2 && p.charAt(1) == ':' && Character.isLetter(p.charAt(0))) {
            p = p.substring(2);
        }
        for (String part : p.split("/")) {
            if (!part.isEmpty() && !part.equals(".") && !part.equals("..") && !isValidName(part)) {
                return false;
            }
        }
        return true;
    }
}
