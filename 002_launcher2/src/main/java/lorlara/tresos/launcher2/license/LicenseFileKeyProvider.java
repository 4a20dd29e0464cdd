/*
 * Supplies the crypto container with decryption and signature keys, looked up through LicenseUtils
 * by qualifier and key name. Each getter returns null whenever the lookup returns null or leaves
 * the passed status not OK, so callers see both the null and the status.
 */
package lorlara.tresos.launcher2.license;

import lorlara.tresos.lib2.cryptocontainer.AbstractKeyProvider;
import lorlara.tresos.lib2.util.OperationStatus;

import java.security.PublicKey;

import javax.crypto.SecretKey;

public class LicenseFileKeyProvider extends AbstractKeyProvider {

	public SecretKey getDecryptionKey(String qualifier, String keyName, OperationStatus status) {
		SecretKey retVal = LicenseUtils.getEncryptionKey(qualifier, keyName, status);
		if (retVal != null && status.isOk()) {
			return retVal;
		} else {
			return null;
		}
	}

	public PublicKey getSignatureKey(String qualifier, String keyName, OperationStatus status) {
		PublicKey retVal = LicenseUtils.getSignatureKey(qualifier, keyName, status);
		if (retVal != null && status.isOk()) {
			return retVal;
		} else {
			return null;
		}
	}

}
