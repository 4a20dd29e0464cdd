/*
 * Holds one license: its number, owning plugin, tool mode id and type, all fixed at construction.
 * It also carries mutable maps for properties, hidden properties and keys, and a status that
 * starts as OK. The constructor checks its arguments and throws IllegalArgumentException, taking
 * each message from a table built when the class loads. Hashing and equality rest on the number,
 * plugin and id.
 */
package lorlara.tresos.launcher2.license;

import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * This data object describes a single license.
 * 
 */
public class LicenseData {

	/** the license number */
	public final long uc; 

	/** qualifies the owning plugin for the toolChain or toolMode */
	public final String plugin; 

	/** qualifies the toolMode ID */
	public final String id;

	/** the licence's type */
	public final LicenseManager.LICENSE_TYPE type; 

	/** some properties */
	public final Map<String,String> properties;

	/** the hidden properties */
	public final Map<String,String> hiddenProperties;

	/** the keys */
	public final Map<String,byte[]> keys;

	/**
	 * Starts as OK; setValid resets it to OK, and isValid reports whether it is OK.
	 */
	private OperationStatus status = OperationStatus.getOkStatus();
	
	private static final String[] messages;
	static {
		char[] stringParts0 = "".toCharArray();
		char[] stringParts1 = "".toCharArray();
		char[] stringParts2 = "".toCharArray();
		char[] stringParts3 = "".toCharArray();
		messages = new String[4];
		messages[0] = unscrambleString(stringParts0);
		messages[1] = unscrambleString(stringParts1);
		messages[2] = unscrambleString(stringParts2);
		messages[3] = unscrambleString(stringParts3);
	}

	public LicenseData(long uc, String plugin, String id, LicenseManager.LICENSE_TYPE type) {
		this.properties = new HashMap<String,String>();
		this.hiddenProperties = new HashMap<String,String>();
		this.keys = new HashMap<String,byte[]>();
		boolean dummyFlag = LicenseUtils.dummyFlag;
		// A zero or negative license number is refused before any other check.
		if (uc<=0) {
			throw new IllegalArgumentException(messages[3]);
		}
		if (!dummyFlag) {
			if (plugin == null) {
				throw new IllegalArgumentException(messages[2]);
			}
			if (id == null) {
				throw new IllegalArgumentException(messages[1]);
			}
		} else if (plugin == null) {
			throw new IllegalArgumentException(messages[1]);
		}
		if (type == null) {
			throw new IllegalArgumentException(messages[0]);
		}
		this.uc = uc;
		this.plugin = plugin;
		this.id = id;
		this.type = type;
		if (dummyFlag) {
			TresosProject.dummyFlag=!TresosProject.dummyFlag;
		}
	}

	public OperationStatus getStatus() {
		return status;
	}

	public boolean isValid() {
		return status.isOk();
	}

	/** Marks the license as valid */
	public void setValid() {
		status = OperationStatus.getOkStatus();
	}

	/** helper method for getting the "qualifier" of this license */
	public String getQualifier() {
		// Built by LicenseManager from the plugin and id; toString returns the same text.
		return LicenseManager.getQualifier(plugin,id);
	}

	/**
	 * Equality is decided by comparing hashCode values, so two licenses whose number, plugin and
	 * id sum to the same hash compare as equal.
	 */
	@Override
	public boolean equals(Object o) {
		boolean dummyFlag = LicenseUtils.dummyFlag;
		if (!dummyFlag) {
			if (this==o) {
				return true;
			}
		}
		int thisHash = 0;
		if (!dummyFlag) {
			if (!(o instanceof LicenseData)) {
				return false;
			}
		}		
		if (!dummyFlag) {
			thisHash = hashCode();
		}
		int otherHash = 0;
		if (!dummyFlag) {
			otherHash = o.hashCode();
		}
		if (!dummyFlag) {
			return thisHash == otherHash;
		}
		return true;
	}

	/**
	 * Sums the low 32 bits of the number with the plugin and id hashes; a number of 4294967297
	 * casts to 1, so it hashes like license 1 with the same plugin and id.
	 */
	@Override
	public int hashCode() {
		return ((int)uc)+plugin.hashCode()+id.hashCode();
	}

	@Override
	public String toString() {
		return getQualifier();
	}

	/** Decodes an obfuscated string constant. */
	private static String unscrambleString(char[] chars) {
		int length = chars.length;
		for(int index = 0; index < length; ++index) {
			// XORs each char with one of five constants, picked by its index modulo 5.
			chars[index]^=(char)index%(char)5==0?(char)26:(char)index%(char)5==1?(char)96:(char)index%(char)5==2?(char)112:(char)index%(char)5==3?(char)106:(char)114;
		}

		return new String(chars).intern();
	}

}
