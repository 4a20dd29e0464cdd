/*
 * Stand-in for the outside utility library lorlara.tresos.lib2: only the members that the launcher calls.
 */
package lorlara.tresos.lib2.cryptocontainer;

import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.SecretKey;

import lorlara.tresos.lib2.util.OperationStatus;

/** A key provider that has no key of any kind until a subclass gives one. */
public abstract class AbstractKeyProvider implements IKeyProvider {

    @Override
    public SecretKey getDecryptionKey(String keyID, String algorithmID, OperationStatus status) {
        return null;
    }

    @Override
    public PublicKey getSignaturePublicKey(String keyID, String algorithmID, OperationStatus status) {
        return null;
    }

    @Override
    public PrivateKey getSignaturePrivateKey(String keyID, String algorithmID, OperationStatus status) {
        return null;
    }
}
