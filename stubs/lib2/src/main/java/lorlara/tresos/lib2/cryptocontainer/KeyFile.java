/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.cryptocontainer;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * An encoded key read from a stream, for an algorithm id such as "AES/CBC/PKCS5Padding" (key algorithm
 * AES) or "SHA256withRSA" (key algorithm RSA). The bytes are a raw secret key, an X.509 public key or a
 * PKCS#8 private key; a getter gives null when they are not a key of its kind.
 */
public class KeyFile {

    private final byte[] m_encoded;
    private final String m_keyAlgorithm;

    public KeyFile(InputStream in, String algorithmID) throws IOException {
        m_encoded = in.readAllBytes();
        String algorithm = algorithmID.split("/")[0];
        int with = algorithm.toLowerCase().indexOf("with");
        m_keyAlgorithm = with >= 0 ? algorithm.substring(with + 4) : algorithm;
    }

    public SecretKey getSecretKey() {
        return m_encoded.length == 0 ? null : new SecretKeySpec(m_encoded, m_keyAlgorithm);
    }

    public PublicKey getPublicKey() {
        try {
            return KeyFactory.getInstance(m_keyAlgorithm).generatePublic(new X509EncodedKeySpec(m_encoded));
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    public PrivateKey getPrivateKey() {
        try {
            return KeyFactory.getInstance(m_keyAlgorithm).generatePrivate(new PKCS8EncodedKeySpec(m_encoded));
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
