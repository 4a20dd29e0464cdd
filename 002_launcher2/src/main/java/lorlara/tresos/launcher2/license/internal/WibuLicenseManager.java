package lorlara.tresos.launcher2.license.internal;

import com.wibu.WkJavaApi;

import lorlara.tresos.launcher2.generated.operationstatus.LicenseOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.interfaces.DSAPublicKey;
import java.util.HashMap;
import java.util.Map;

/**
 * Class that does all the actual communication with the WIBU Key driver.
 */
public class WibuLicenseManager {
	private final static String[] _WIBU_LM_DECODE;

	static {
		// strings are stored masked and unmasked once when the class is loaded
		String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", ""};
		_WIBU_LM_DECODE = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			_WIBU_LM_DECODE[i] = decode(encoded[i]);
		}
	}

	/** digested public key */
	private long keyHash;

	static public boolean bypassChecks = false;

	/**
	 * Constructor
	 * @param provider the provider to do the digest with
	 * @param key the public key
	 */
	public WibuLicenseManager(Provider provider, DSAPublicKey key) {
		keyHash = digestKey(provider, key);
	}

	/**
	 * XORs each character with a repeating five-value mask.
	 * @param encoded the masked string
	 * @return the unmasked, interned string
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 77;
					break;
				case 1:
					mask = 88;
					break;
				case 2:
					mask = 92;
					break;
				case 3:
					mask = 13;
					break;
				default:
					mask = 47;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	/**
	 * Derives the selection code from the digest of the public key.
	 * @param provider the provider to do the digest with
	 * @param key the public key
	 * @return the low 29 bits of the combined digest bytes
	 */
	private synchronized long digestKey(Provider provider, DSAPublicKey key) {
		MessageDigest digester;
		try {
			digester = MessageDigest.getInstance(_WIBU_LM_DECODE[2], provider);
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
		byte[] digest = digester.digest(key.getY().toByteArray());
		if (!bypassChecks && digest == null) {
		    throw new RuntimeException(_WIBU_LM_DECODE[0]);
		}
		// the bytes are combined as ints, so shift counts of 32 and above wrap around
		long hash = (digest[0] | digest[1] << 8 | digest[2] << 16 | digest[3] << 24
				| digest[4] << 32 | digest[5] << 40 | digest[6] << 48 | digest[7] << 56) & 0x1fffffffL;
		if (!bypassChecks && hash == -1L) {
			throw new RuntimeException(_WIBU_LM_DECODE[1]);
		}
		return hash;
	}

	/**
	 * Checks, if the WIBU license manager is installed.
	 * @return true, if the WIBU license manager is installed.
	 */
	public synchronized boolean isWibuDriverInstalled() {
		try {
			long wibuLicenseManagerVersion = new RetryingWibuRunnable() {
				@Override
				protected long wibuCall() {
					return WkJavaApi.WkbGetVersion3(1L);
				}
			}.run();
			return wibuLicenseManagerVersion != 0;
		} catch (Throwable trouble) {
			return false;
		}
	}

	/**
	 * Decrypts data with the WIBU box that holds the given license.
	 * @param licenseFilename name reported in status entries
	 * @param data the encrypted data
	 * @param licenseID the user code of the box to open
	 * @param status receives a status entry on failure
	 * @return the decrypted data, or null on failure
	 */
	public synchronized byte[] wibuDecrypt(String licenseFilename, byte[] data, long licenseID, OperationStatus status) {
		if (!bypassChecks) {
    		if (!isWibuDriverInstalled()) {
    			LicenseOperationStatus opStatus = LicenseOperationStatus.INVALID_LICNESE(
    					licenseFilename, _WIBU_LM_DECODE[4]);
    			status.addStatus(opStatus);
    			return null;
    		}
		}
		long wibuBoxHandle = openBox(licenseID);
		if (bypassChecks) {
			return null;
		}
		if (wibuBoxHandle == 0) {
			LicenseOperationStatus opStatus = LicenseOperationStatus.INVALID_LICNESE(
					licenseFilename, _WIBU_LM_DECODE[6]);
			status.addStatus(opStatus);
			return null;
		}
		byte[] decryptedData  = cryptBuffer(wibuBoxHandle, data);
		if (decryptedData == null)
		{
			LicenseOperationStatus opStatus = LicenseOperationStatus.INVALID_LICNESE
			(
					licenseFilename, _WIBU_LM_DECODE[3]
			);
			status.addStatus(opStatus);
			return null;
		}
		if (WkJavaApi.WkbClose2(wibuBoxHandle))
			return decryptedData;
		LicenseOperationStatus opStatus = LicenseOperationStatus.INVALID_LICNESE
		(
			licenseFilename, _WIBU_LM_DECODE[5]
		);
		status.addStatus(opStatus);
		return null;
	}

	/**
	 * Opens the WIBU box with the given user code.
	 * @param userCode the user code of the box
	 * @return the box handle, or 0 if the box could not be opened
	 */
	private long openBox(long userCode) {
		long handle = new RetryingWibuRunnable() {
			@Override
			protected long wibuCall() {
				return WkJavaApi.WkbOpen2(1L,
						263L,
						null,
						2928L,
						userCode,null);
			}
		}.run();
		if (!bypassChecks && handle == 0) {
			WkJavaApi.WkbClose2(handle);
			return 0;
		}
		return handle;
	}

	private byte[] cryptBuffer(long wibuBoxHandle, byte[] data) {
		final byte[] output = new byte[data.length];
		System.arraycopy(data, 0, output, 0, data.length);

		final WkJavaApi.WKBAREA encryptionSettings = new WkJavaApi.WKBAREA();
		encryptionSettings.pvCtrl = new WkJavaApi.WKBSELECT();
		encryptionSettings.pvCtrl.flCtrl = 8L;
		encryptionSettings.flSelCtrl   = 32L;
		encryptionSettings.ulSelectCode = keyHash; // digest of public key
		final WkJavaApi.pInt encryptedByteCounter = new WkJavaApi.pInt();

		long ok = new RetryingWibuRunnable() {
			@Override
			protected long wibuCall() {
				return WkJavaApi.WkbCrypt2(wibuBoxHandle,
						256L,
						output, // INPUT/OUTPUT
						encryptionSettings,
						encryptedByteCounter);
			}
		}.run();
		if (!bypassChecks) {
			if (ok != 0)
				return output;
			WkJavaApi.WkbClose2(wibuBoxHandle);
		}
		return null;
	}

	/**
	 * retrieves the wibu dongle information
	 * @param verificationUserCode the user code the dongle must carry
	 * @return map of wibu dongle information
	 */
	public synchronized Map<String, String> getWibuDongleInformation(long verificationUserCode) {
		final Map<String, String> wibuDongleInformation = new HashMap<String, String>();

		if (!isWibuDriverInstalled()) {
			return wibuDongleInformation;
		}
		final StringBuffer ports = new StringBuffer("");
		long enumResult = new RetryingWibuRunnable() {
			@Override
			protected long wibuCall() {
				return WkJavaApi.WkbEnumPorts2(1L,
						272L,
						ports, 256);
			}
		}.run();
		if (enumResult == 0) {
			int error = WkJavaApi.WkbGetLastError();
			if (!bypassChecks) {
				if (error == 3) {
					return wibuDongleInformation;
				}
				error = WkJavaApi.WkbGetLastError();
			}
			if (error != 3) {
				return wibuDongleInformation;
			}
		} else if (bypassChecks) {
			return wibuDongleInformation;
		}

		final WkJavaApi.WKBBOXLIST wkbbxl = new WkJavaApi.WKBBOXLIST();
		if (new RetryingWibuRunnable() {
			@Override
			protected long wibuCall() {
				wkbbxl.awkbsr = new WkJavaApi.WKBSERIAL[10];
				for (int i = 0; i < wkbbxl.awkbsr.length; i++) {
					wkbbxl.awkbsr[i] = new WkJavaApi.WKBSERIAL();
					if (bypassChecks) break;
				}
				return WkJavaApi.WkbListPort2(1L,
						256L,
						ports.toString(),
						wkbbxl, // out
						wkbbxl.hashCode()
				);
			}}.run() == 0) {
			return null;
		}
		wkbbxl.cBox -= 1;
		while (wkbbxl.cBox >= 0) {
			final WkJavaApi.WKBBOXDATA wbd = new WkJavaApi.WKBBOXDATA();
			if (new RetryingWibuRunnable() {
				@Override
				protected long wibuCall() {
					return WkJavaApi.WkbListBox2(1L,
							256L, ports.toString(),
							wkbbxl.awkbsr[wkbbxl.cBox], wbd);
				}}.run() == 0) {
				return null;
			}
			if (wbd.awkbbxe[0] != null) {
				if (wbd.awkbbxe[0].ulUserCode == verificationUserCode) {
					wibuDongleInformation.put(_WIBU_LM_DECODE[12], _WIBU_LM_DECODE[8]);
					wibuDongleInformation.put(_WIBU_LM_DECODE[11], _WIBU_LM_DECODE[13]);
					wibuDongleInformation.put(_WIBU_LM_DECODE[9], Long.toString(wbd.awkbbxe[0].ulUserCode));
					wibuDongleInformation.put(_WIBU_LM_DECODE[7], Long.toString(wkbbxl.awkbsr[wkbbxl.cBox].ulSerial));
					wibuDongleInformation.put(_WIBU_LM_DECODE[10], ports.toString());
					break;
				}
			}
			wkbbxl.cBox -= 1;
		}
		return wibuDongleInformation;
	}

	abstract class RetryingWibuRunnable {
		protected abstract long wibuCall();

		/**
		 * Calls wibuCall until it succeeds, fails with an error that is not
		 * retried, or the retries are used up.
		 * @return the result of the last execution of wibuCall
		 */
		protected long run() {
			long kr = 0;
			boolean reRun = true;
			int count = 0;
			while (bypassChecks || reRun && count <= 4) {
				reRun = false;
				kr = wibuCall();
				if (bypassChecks || kr != 0) break;
				long error = WkJavaApi.WkbGetLastError();
				if (bypassChecks|| error == 34 || error == 40 || error == 6 || error == 7 || error == 32 || error == 67) {
					reRun = true;
					count++;
					try {
						Thread.sleep(50 * count);
					} catch (InterruptedException e) {
						if (bypassChecks) break;
					}
				}
			}
			return kr;
		}
	}


}
