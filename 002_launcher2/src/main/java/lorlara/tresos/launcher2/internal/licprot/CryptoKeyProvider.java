package lorlara.tresos.launcher2.internal.licprot;

import lorlara.tresos.launcher2.generated.operationstatus.LicenseOperationStatus;
import lorlara.tresos.lib2.cryptocontainer.IKeyProvider;
import lorlara.tresos.lib2.cryptocontainer.KeyFile;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.SecretKey;

/**
 * Key provider implementation for the crypto-library that reads the keys from the
 * vendor data of FlexNet features.
 */
public class CryptoKeyProvider implements IKeyProvider {

  /**
   * Retrieves the secret decryption key with the given id from the vendor data
   * of the MOD_CRP feature.
   *
   * @param keyID A string identifying the ID of the key, available as vendor data with the FlexNet feature
   * @param algorithmID An algorithm id for the encryption algorithm
   * @param status A status object to collect exceptional case messages in
   * @return A SecretKey object, or null if the key could not be retrieved
   */
  public SecretKey getDecryptionKey(String keyID, String algorithmID, OperationStatus status) {
    // The key id is used as the feature modifier. The FlexNet name is the prefix, the feature name
    // and keyID run together, shortened to 30 characters. Each key kind comes from a different
    // feature: MOD_CRP, MOD_SGN or CRYPTO. All three require a modifier.
    KeyFile keyFile = getKeyFile(Feature.MOD_CRP, keyID, algorithmID, status);
    if (keyFile == null) {
      return null;
    } else {
      return keyFile.getSecretKey();
    }
  }

  /**
   * Retrieves the public signature key with the given id from the vendor data
   * of the MOD_SGN feature.
   *
   * @param keyID A string identifying the ID of the key, available as vendor data with the FlexNet feature
   * @param algorithmID An algorithm id for the signature algorithm
   * @param status A status object to collect exceptional case messages in
   * @return A PublicKey object, or null if the key could not be retrieved
   */
  public PublicKey getSignaturePublicKey(String keyID, String algorithmID, OperationStatus status) {
    KeyFile keyFile = getKeyFile(Feature.MOD_SGN, keyID, algorithmID, status);
    if (keyFile == null) {
      return null;
    } else {
      return keyFile.getPublicKey();
    }
  }

  /**
   * Retrieves the private signature key with the given id from the vendor data
   * of the CRYPTO feature.
   *
   * @param keyID A string identifying the ID of the key, available as vendor data with the FlexNet feature
   * @param algorithmID An algorithm id for the signature algorithm
   * @param status A status object to collect exceptional case messages in
   * @return A PrivateKey object, or null if the key could not be retrieved
   */
  public PrivateKey getSignaturePrivateKey(String keyID, String algorithmID, OperationStatus status) {
    KeyFile keyFile = getKeyFile(Feature.CRYPTO, keyID, algorithmID, status);
    if (keyFile == null) {
      return null;
    } else {
      return keyFile.getPrivateKey();
    }
  }

  /**
   * This helper method builds the KeyFile object from the vendor data of the given feature
   * @param from The feature carrying the key as vendor data
   * @param modifier The feature modifier identifying the key
   * @param algorithmID An algorithm id for the key
   * @param status A status object to collect exceptional case messages in
   * @return The KeyFile, or null if it could not be retrieved
   */
  private KeyFile getKeyFile(Feature from, String modifier, String algorithmID, OperationStatus status) {
    // Both failure paths add the same status naming the FlexNet feature. The second also attaches
    // the cause. Callers always get null rather than an exception, and the reason is left in
    // status.
    byte[] keyData = from.getVendorData(modifier, status);
    if (keyData == null) {
      status.addStatus(LicenseOperationStatus.FAILED_TO_RETRIEVE_CRYPTOKEY_FROM_LICENSE(from.getFNPFeatureName(modifier)));
      return null;
    }
    InputStream is = new ByteArrayInputStream(keyData);
    try {
      return new KeyFile(is, algorithmID);
    } catch (Exception ex) {
      status.addStatus(LicenseOperationStatus.FAILED_TO_RETRIEVE_CRYPTOKEY_FROM_LICENSE(from.getFNPFeatureName(modifier)), ex);
      return null;
    }
  }

}
