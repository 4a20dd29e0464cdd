/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.cryptocontainer;

import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.SecretKey;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 * Hands out the keys that encrypted or signed files of a {@link CryptoContainer} name. A provider is
 * contributed with the extension point lorlara.tresos.lib2.plugin.keyProvider (attribute "class").
 * Each method gives null, with the reason in status, when it has no such key.
 */
public interface IKeyProvider {

    SecretKey getDecryptionKey(String keyID, String algorithmID, OperationStatus status);

    PublicKey getSignaturePublicKey(String keyID, String algorithmID, OperationStatus status);

    PrivateKey getSignaturePrivateKey(String keyID, String algorithmID, OperationStatus status);
}
