package lorlara.tresos.launcher2.support.dialog.internal;

import lorlara.tresos.lib2.util.Files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Utility class containing a number of methods for use in the support package contact component. Contains methods to
 * save the support package to a zip archive file.
 */
public class CustomerSupportContactUtils {

    /**
     * Finds all the files and directories under the given directory and stores them in fileList.
     *
     * @param directory The directory on which to search
     * @param fileList the list into which all the files are added
     */
    private static void getAllFiles(File directory, List<File> fileList) {
        // A directory that cannot be listed is left out entirely, together with its contents,
        // including the root itself.
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }

        // Each directory is added before its children, so writeZipFile sees the directories too
        // and can detect empty ones.
        fileList.add(directory);

        for (File file : files) {
            if (file.isFile()) {
                fileList.add(file);
            } else if (file.isDirectory()) {
                getAllFiles(file, fileList);
            }
        }
    }

    /**
     * Writes all files in the sourceDirectory and all it's subfiles
     * into the zip archive at filepath.
     *
     * @param outFilepath The path to the destination zip archive file
     * @param sourceDirectory The path to the source directory
     * @throws IOException If writing the file fails
     */
    static void writeZipFile(String outFilepath, File sourceDirectory) throws IOException {
        // If sourceDirectory cannot be listed, the list stays empty and the archive has no
        // entries.
        List<File> filesToZip = new ArrayList<>();
        getAllFiles(sourceDirectory, filesToZip);

        //Write the zip
        try (FileOutputStream fos = new FileOutputStream(outFilepath);
            ZipOutputStream zos = new ZipOutputStream(fos)) {

            for (File file : filesToZip) {
                if (file.isFile()) {
                    addToZip(file, zos, sourceDirectory);
                } else {
                    //Handle empty directories
                    File[] listFiles = file.listFiles();
                    // Only directories listed with zero children get their own entry. Non-empty
                    // ones are implied by the paths of their files.
                    boolean isEmptyDirectory = listFiles != null && listFiles.length == 0;
                    if (isEmptyDirectory) {
                        String zipDirPath = Files.getRelativePath(sourceDirectory, file, null);
                        // Skips entries whose path relative to sourceDirectory cannot be computed.
                        if (zipDirPath == null) {
                            continue;
                        }
                        // The trailing slash marks a directory entry in the zip format.
                        ZipEntry addFile = new ZipEntry(zipDirPath + "/");
                        zos.putNextEntry(addFile);
                    }
                }
            }
        }
    }

    /**
     * Adds file to the opened zip output stream zos.
     *
     * @param file The file to add to the archive
     * @param zos The open zip output stream
     * @param sourceDirectory The base directory against which the entry path inside the zip archive is computed
     * @throws FileNotFoundException If the given file cannot be found
     * @throws IOException If writing of the file to the zip fails
     */
    private static void addToZip(File file, ZipOutputStream zos, File sourceDirectory)
            throws FileNotFoundException, IOException {
        try (FileInputStream fis = new FileInputStream(file)) {
            String zipFilePath = Files.getRelativePath(sourceDirectory, file, null);
            // Files without a relative path are left out of the archive.
            if (zipFilePath == null) {
                return;
            }
            ZipEntry zipEntry = new ZipEntry(zipFilePath);
            zos.putNextEntry(zipEntry);

            byte[] bytes = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read returns -1. The entry is closed by the next
            // putNextEntry or when the stream closes.
            while ((length = fis.read(bytes)) >= 0) {
                zos.write(bytes, 0, length);
            }
        }
    }

    /**
     * Copies the file into target.
     *
     * @param source The source file to be copied. Can also be a directory.
     * @param target The target on which source is copied to.
     * @throws IOException If copying fails
     */
    public static void copyFile(File source, File target) throws IOException {
        // Recurses through directories. A source that is neither a file nor a directory copies
        // nothing and throws nothing.
        if (source.isFile()) {
            Files.copyFile(source, target);
        } else if (source.isDirectory()) {
            // Creates the target and any missing parents before the children are copied into it.
            target.mkdirs();
            File[] sourceFiles = source.listFiles();
            if (sourceFiles == null) {
                throw new IOException("Cannot list directory " + source);
            }
            for (File sourceFile : sourceFiles) {
                File targetFile = new File(target, sourceFile.getName());
                copyFile(sourceFile, targetFile);
            }
        }
    }
}
