/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.cryptocontainer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import lorlara.tresos.lib2.generated.operationstatus.CryptoOperationStatus;
import lorlara.tresos.lib2.util.InvalidOperationException;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * One file of a {@link CryptoContainer}. Encrypted files and signature files start with a line
 * "keyID algorithm"; the rest is the cipher text (after the IV for modes other than ECB) or the
 * signature over the file's bytes.
 */
public class CryptoFile {

    private static final String NOT_ENCRYPTED = "encryption is enforced and the file is not encrypted";
    private static final String NOT_SIGNED = "a signature is enforced and the file has no valid one";

    private final CryptoContainer m_container;
    private final File m_file;
    private final String m_relativePath;

    CryptoFile(CryptoContainer container, File file, String relativePath) {
        m_container = container;
        m_file = file;
        m_relativePath = relativePath;
    }

    /** The path below the container folder, without ".enc": where the output of this file goes. */
    public String getOutputRelativePath() {
        return m_relativePath;
    }

    /**
     * The plain content. Throws, with the reason in the exception's status, when the file can't be read,
     * lacks an enforced signature or encryption, or needs a key that the key provider doesn't give.
     */
    public InputStream getInputStream() throws InvalidOperationException {
        String path = m_file.getPath();
        OperationStatus status = OperationStatus.getOkStatus();
        byte[] bytes = null;
        try {
            bytes = Files.readAllBytes(m_file.toPath());
            if (m_container.isSignatureNeeded() && !isSigned(bytes, status)) {
                bytes = null;
            } else if (m_file.getName().endsWith(CryptoContainer.ENCRYPTED_SUFFIX)) {
                bytes = decrypt(bytes, status);
            } else if (m_container.isEncryptionNeeded()) {
                status.addStatus(CryptoOperationStatus.CANNOT_READ_FILE(path, NOT_ENCRYPTED));
                bytes = null;
            }
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            status.addStatus(CryptoOperationStatus.CANNOT_READ_FILE(path, String.valueOf(e.getMessage())), e);
            bytes = null;
        }
        if (bytes == null || !status.isOk()) {
            throw new InvalidOperationException(status);
        }
        return new ByteArrayInputStream(bytes);
    }

    private boolean isSigned(byte[] bytes, OperationStatus status) throws IOException, GeneralSecurityException {
        File sigFile = new File(m_file.getPath() + CryptoContainer.SIGNATURE_SUFFIX);
        if (!sigFile.isFile()) {
            status.addStatus(CryptoOperationStatus.CANNOT_READ_FILE(m_file.getPath(), NOT_SIGNED));
            return false;
        }
        byte[] sig = Files.readAllBytes(sigFile.toPath());
        int end = headerEnd(sig);
        String[] header = header(sig, end);
        IKeyProvider provider = m_container.getKeyProvider();
        PublicKey key = provider == null ? null : provider.getSignaturePublicKey(header[0], header[1], status);
        if (key == null) {
            status.addStatus(CryptoOperationStatus.NO_KEY(m_file.getPath()));
            return false;
        }
        Signature verifier = Signature.getInstance(header[1]);
        verifier.initVerify(key);
        verifier.update(bytes);
        if (!verifier.verify(Arrays.copyOfRange(sig, end + 1, sig.length))) {
            status.addStatus(CryptoOperationStatus.CANNOT_READ_FILE(m_file.getPath(), NOT_SIGNED));
            return false;
        }
        return true;
    }

    private byte[] decrypt(byte[] bytes, OperationStatus status) throws GeneralSecurityException {
        int end = headerEnd(bytes);
        String[] header = header(bytes, end);
        IKeyProvider provider = m_container.getKeyProvider();
        SecretKey key = provider == null ? null : provider.getDecryptionKey(header[0], header[1], status);
        if (key == null) {
            status.addStatus(CryptoOperationStatus.NO_KEY(m_file.getPath()));
            return null;
        }
        Cipher cipher = Cipher.getInstance(header[1]);
        int start = end + 1;
        if (header[1].contains("/") && !header[1].toUpperCase().contains("/ECB")) {
            int ivLength = cipher.getBlockSize();
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(bytes, start, ivLength));
            start += ivLength;
        } else {
            cipher.init(Cipher.DECRYPT_MODE, key);
        }
        return cipher.doFinal(bytes, start, bytes.length - start);
    }

    private static int headerEnd(byte[] bytes) throws GeneralSecurityException {
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == '\n') {
                return i;
            }
        }
        throw new GeneralSecurityException("no \"keyID algorithm\" line");
    }

    private static String[] header(byte[] bytes, int end) throws GeneralSecurityException {
        String[] parts = new String(bytes, 0, end, StandardCharsets.UTF_8).trim().split("\\s+");
        if (parts.length != 2) {
            throw new GeneralSecurityException("no \"keyID algorithm\" line");
        }
        return parts;
    }

    @Override
    public String toString() {
        return m_file.getPath();
    }
}
