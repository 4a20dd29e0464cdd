/*
 * Builds FlexLM VendorInfo objects from an inline descriptor map and keeps one per vendor id in a
 * static cache. The static initializer decodes the descriptor key names and two helper strings,
 * then creates the cache, so every lookup depends on it having finished. While
 * WibuLicenseManager.bypassChecks is false, getVendorInfo sends null, empty or default vendor ids
 * to getDefaultVendorInfo and returns cached entries. Otherwise it validates strength, public keys
 * and integer lists (through parseIntArray) before building a PVendorInfo and caching it. Most
 * branches here and in PVendorInfo read that shared static flag, and PVendorInfo.getInstance flips
 * it after each build when TresosProject.PROTECTED is set.
 */
package lorlara.tresos.launcher2.license.internal;

import com.macrovision.flexlm.FlexlmConstants;
import com.macrovision.flexlm.FlexlmException;
import com.macrovision.flexlm.VendorInfo;
import com.macrovision.flexlm.misc.FlexlmPublicKey;

import lorlara.tresos.launcher2.generated.operationstatus.LicenseOperationStatus;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.util.InvalidOperationException;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

//CHECKSTYLE:MAGIC:OFF - Use of literal numbers is acceptable here.
/**
 * Vendor Info Manager with a cache per vendor id.
 */
public class VendorInfoManager {

    /**
     * Constant for embedded Vendor Id.
     */
    private static String vendorIdKey;

    /**
     * Constant for embedded ECC53113 public key.
     */
    private static String pubKey113Key;

    /**
     * Constant for embedded ECC53163 public key.
     */
    private static String pubKey163Key;

    /**
     * Constant for embedded ECC53239 public key.
     */
    private static String pubKey239Key;

    /**
     * Constant for embedded encryption seeds.
     */
    private static String encryptionSeedsKey;

    /**
     * Constant for embedded vendor keys.
     */
    private static String vendorKeysKey;

    /**
     * Constant for embedded cro keys.
     */
    private static String croKeysKey;

    /**
     * Constant for embedded default strength.
     */
    private static String strengthKey;

    /**
     * Constant for embedded default vendor key.
     */
    private static String defaultVendorKey;

    /**
     * Keyed by vendor id: the default key maps to an EBInfo and any other id maps to a PVendorInfo
     * built by getVendorInfo. The map itself is not synchronized; writes happen inside the
     * synchronized getVendorInfo, but getCachedVendorInfo reads it without that lock.
     */
    private static HashMap<String, VendorInfo> vendorCache;
    /**
     * Two decoded strings. Index 0 is the prefix that parseIntArray strips before a base-16 parse,
     * and index 1 is the regular expression that every supplied public key text must match.
     */
    private static String[] stringConstants;

    static {
        // Receives the last two decoded strings and is published as stringConstants; target and
        // index select which slot the next decoded string fills.
        String[] strings = new String[2];
        String[] target = strings;
        int index = 0;
        String chunk = "";
        // Each pass of the labelled loop decodes the current chunk, then the phase decides which
        // field receives the result and which phase runs next.
        int phase = 1;
        l1: while (true) {
            int currentPhase = phase;
            char[] chars = chunk.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] buffer = chars;
            int flag;
            // A flag of 0 starts in the XOR step; a flag of 1 first checks whether decoding is
            // already complete.
            if (length <= 1) {
                flag = 0;
            } else {
                flag = 1;
            }
            while (true) {
                if (flag == 0) {
                    char[] buf = buffer;
                    int idx = pos;
                    while (true) {
                        char ch = buf[idx];
                        int key;
                        // The key cycles with a period of five positions, so position 0 and
                        // position 5 use the same key, and so do positions 3 and 4.
                        switch (pos % 5) {
                        case 0:
                            key = 63;
                            break;
                        case 1:
                            key = 19;
                            break;
                        case 2:
                            key = 103;
                            break;
                        case 3:
                            key = 76;
                            break;
                        default:
                            key = 76;
                            break;
                        }
                        buf[idx] = (char) (ch ^ key);
                        pos++;
                        // This test is true for any non-empty buffer, so the inner loop XORs
                        // exactly one character before control returns to the completion check.
                        if ((end = end) != 0) {
                            break;
                        }
                        buf = buffer;
                        idx = end;
                    }
                    flag = 1;
                    continue;
                }
                // Once pos has reached the buffer length, the whole chunk has been XORed and is
                // interned before it is stored.
                if ((end = end) <= pos) {
                    String decoded = new String(buffer).intern();
                    int idx = end;
                    // Phases run 1 through 9 to fill the key-name fields, then -1 (the default
                    // branch) fills strings[0] and moves index to 1, and finally 0 fills
                    // strings[1]. The cache is created only in that last step, so it exists only
                    // after every field has been set.
                    switch (currentPhase) {
                    case 0:
                        target[index] = decoded;
                        stringConstants = strings;
                        // Initial capacity 1, because the cache is expected to hold few vendors.
                        vendorCache = new HashMap<String, VendorInfo>(1);
                        break l1;
                    case 1:
                        pubKey239Key = decoded;
                        chunk = "";
                        phase = 2;
                        continue l1;
                    case 2:
                        pubKey163Key = decoded;
                        chunk = "";
                        phase = 3;
                        continue l1;
                    case 3:
                        strengthKey = decoded;
                        chunk = "";
                        phase = 4;
                        continue l1;
                    case 4:
                        encryptionSeedsKey = decoded;
                        chunk = "";
                        phase = 5;
                        continue l1;
                    case 5:
                        vendorKeysKey = decoded;
                        chunk = "";
                        phase = 6;
                        continue l1;
                    case 6:
                        vendorIdKey = decoded;
                        chunk = "";
                        phase = 7;
                        continue l1;
                    case 7:
                        pubKey113Key = decoded;
                        chunk = "";
                        phase = 8;
                        continue l1;
                    case 8:
                        defaultVendorKey = decoded;
                        chunk = "";
                        phase = 9;
                        continue l1;
                    case 9:
                        croKeysKey = decoded;
                        chunk = "";
                        phase = -1;
                        continue l1;
                    default:
                        target[index] = decoded;
                        target = strings;
                        index = 1;
                        chunk = "";
                        phase = 0;
                        continue l1;
                    }
                }
                flag = 0;
            }
        }
    }

    /**
     * Returns the vendor info stored under defaultVendorKey. While the flag is false, the first
     * call creates an EBInfo and caches it, and later calls return that same instance. While the
     * flag is true, nothing is created and the result may be null.
     */
    private static VendorInfo getDefaultVendorInfo() throws FlexlmException {
        HashMap cache = VendorInfoManager.vendorCache;
        String defaultKey = VendorInfoManager.defaultVendorKey;
        if (!WibuLicenseManager.bypassChecks) {
            if (!cache.containsKey(defaultKey)) {
                EBInfo info = new EBInfo();
                VendorInfoManager.vendorCache.put(VendorInfoManager.defaultVendorKey, info);
                return info;
            }
            cache = VendorInfoManager.vendorCache;
            defaultKey = VendorInfoManager.defaultVendorKey;
        }
        return (VendorInfo) cache.get(defaultKey);
    }

    /**
     * Gets the currently cached vendor info for the given vendor id.
     *
     * @param vendorId
     *            the vendor id.
     * @return the cached vendor info.
     */
    public static VendorInfo getCachedVendorInfo(final String vendorId) {
        // Plain cache read that neither validates nor creates anything; it returns null for an id
        // that getVendorInfo has not yet built.
        return vendorCache.get(vendorId);
    }

    /**
     * Gets the embedded vendor info.
     *
     * @param feature
     *            the feature name used to compound the exception.
     * @param pInlineFlexNetDescriptor
     *            the vendor info details.
     * @return the embedded vender info
     * @throws FlexlmException
     *             thrown when creating the vendor info.
     */
    public static synchronized VendorInfo getVendorInfo(final String feature,
            final Map<String, String> pInlineFlexNetDescriptor)
            throws FlexlmException, InvalidOperationException {
        // Read once, so every branch of this call sees the same flag value even if another thread
        // or getInstance changes it meanwhile.
        boolean bypassChecks = WibuLicenseManager.bypassChecks;
        // holds the descriptor itself while the checks are bypassed
        Object lookup = pInlineFlexNetDescriptor;
        if (!bypassChecks) {
            if (lookup == null) {
                return getDefaultVendorInfo();
            }
            // The vendor id is stored in the descriptor under the decoded vendorIdKey name.
            lookup = pInlineFlexNetDescriptor.get(vendorIdKey);
        }

        String vendorId = (String) lookup;
        if (!bypassChecks) {
            if (vendorId == null) {
                return getDefaultVendorInfo();
            }
        }

        int length = vendorId.length();
        if (!bypassChecks) {
            if (length < 1) {
                return getDefaultVendorInfo();
            }
            // The default key is always served by getDefaultVendorInfo, so a descriptor cannot
            // replace the EBInfo entry with a PVendorInfo.
            if (vendorId.equals(defaultVendorKey)) {
                return getDefaultVendorInfo();
            }
            // The first successful build for an id wins, and later descriptors with the same id
            // are ignored, even if their keys differ.
            if (vendorCache.containsKey(vendorId)) {
                return vendorCache.get(vendorId);
            }
        } else if (length != 0) {
            return vendorCache.get(vendorId);
        }

        // A missing strength entry gives null, which Integer.parseInt rejects with
        // NumberFormatException, so it is reported as corrupt just like non-numeric text.
        String intText = pInlineFlexNetDescriptor.get(strengthKey);
        int strength;
        try {
            strength = Integer.parseInt(intText);
        } catch (NumberFormatException e) {
            throw new InvalidOperationException(LicenseOperationStatus
                    .CORRUPT_INLINE_FLEXNET_PARAMETER(feature, strengthKey), e);
        }
        // the curve bit sizes are mapped to the curve ids 2, 3 and 4
        switch (strength) {
        // Values 2, 3 and 4 are already curve ids and pass unchanged; for example "163" becomes 3,
        // while "128" or "5" is rejected.
        case 2:
        case 3:
        case 4:
            break;
        case 113:
            strength = 2;
            break;
        case 163:
            strength = 3;
            break;
        case 239:
            strength = 4;
            break;
        default:
            throw new InvalidOperationException(LicenseOperationStatus
                    .CORRUPT_INLINE_FLEXNET_PARAMETER(feature, strengthKey));
        }

        // Only the key for the selected strength is mandatory. Keys for other curves are optional,
        // but any key that is present must still match the pattern in stringConstants[1].
        String ecc113 = pInlineFlexNetDescriptor.get(pubKey113Key);
        if (strength == 2) {
            if (ecc113 == null) {
                throw new InvalidOperationException(LicenseOperationStatus
                        .CORRUPT_INLINE_FLEXNET_PARAMETER(feature, pubKey113Key));
            }
        }
        if (ecc113 != null) {
            if (!ecc113.matches(stringConstants[1])) {
                throw new InvalidOperationException(LicenseOperationStatus
                        .CORRUPT_INLINE_FLEXNET_PARAMETER(feature, pubKey113Key));
            }
        }

        String ecc163 = pInlineFlexNetDescriptor.get(pubKey163Key);
        if (strength == 3) {
            if (ecc163 == null) {
                throw new InvalidOperationException(LicenseOperationStatus
                        .CORRUPT_INLINE_FLEXNET_PARAMETER(feature, pubKey163Key));
            }
        }
        if (ecc163 != null) {
            if (!ecc163.matches(stringConstants[1])) {
                throw new InvalidOperationException(LicenseOperationStatus
                        .CORRUPT_INLINE_FLEXNET_PARAMETER(feature, pubKey163Key));
            }
        }

        String ecc239 = pInlineFlexNetDescriptor.get(pubKey239Key);
        if (strength == 4) {
            if (ecc239 == null) {
                throw new InvalidOperationException(LicenseOperationStatus
                        .CORRUPT_INLINE_FLEXNET_PARAMETER(feature, pubKey239Key));
            }
        }
        if (ecc239 != null) {
            if (!ecc239.matches(stringConstants[1])) {
                throw new InvalidOperationException(LicenseOperationStatus
                        .CORRUPT_INLINE_FLEXNET_PARAMETER(feature, pubKey239Key));
            }
        }

        // Encryption seeds and vendor keys are mandatory: absence (null) and unparsable text both
        // raise the same corrupt-parameter status naming the offending key.
        int[] encryptionSeeds;
        try {
            encryptionSeeds = parseIntArray(pInlineFlexNetDescriptor.get(encryptionSeedsKey));
            if (encryptionSeeds == null) {
                throw new InvalidOperationException(LicenseOperationStatus
                        .CORRUPT_INLINE_FLEXNET_PARAMETER(feature, encryptionSeedsKey));
            }

        } catch (NumberFormatException e) {
            throw new InvalidOperationException(LicenseOperationStatus
                    .CORRUPT_INLINE_FLEXNET_PARAMETER(feature, encryptionSeedsKey), e);
        }

        int[] vendorKeys;
        try {
            vendorKeys = parseIntArray(pInlineFlexNetDescriptor.get(vendorKeysKey));
            if (vendorKeys == null) {

                throw new InvalidOperationException(LicenseOperationStatus
                        .CORRUPT_INLINE_FLEXNET_PARAMETER(feature, vendorKeysKey));
            }

        } catch (NumberFormatException e) {
            throw new InvalidOperationException(LicenseOperationStatus
                    .CORRUPT_INLINE_FLEXNET_PARAMETER(feature, vendorKeysKey), e);
        }
        int[] croKeys;
        try {
            // CRO keys are optional: a missing entry becomes an empty array rather than an error,
            // but text that is present and unparsable is still rejected.
            croKeys = parseIntArray(pInlineFlexNetDescriptor.get(croKeysKey));
            if (croKeys == null) {
                croKeys = new int[0];
            }

        } catch (NumberFormatException e) {
            throw new InvalidOperationException(LicenseOperationStatus
                    .CORRUPT_INLINE_FLEXNET_PARAMETER(feature, croKeysKey), e);
        }

        // The parsed arrays are passed by reference; neither getInstance nor the getters copy
        // them, so a caller that changes a returned array changes the cached vendor info.
        VendorInfo result = PVendorInfo.getInstance(vendorId, ecc113, ecc163, ecc239,
                encryptionSeeds, vendorKeys, croKeys, strength);
        vendorCache.put(vendorId, result);
        return result;
    }

    /**
     * Converts descriptor text to an int array, or returns null for null input.
     * NumberFormatException propagates so that getVendorInfo can attach the failing key name to
     * it.
     */
    private static int[] parseIntArray(final String vector) throws NumberFormatException {
        boolean bypassChecks = WibuLicenseManager.bypassChecks;
        if (vector == null) {
            return null;
        }

        StringTokenizer tk;
        tk = new StringTokenizer(vector, "");
        int[] result = new int[tk.countTokens()];
        int i = 0;
        while (i < result.length) {

            String token;
            // Tokens are trimmed and lower-cased, so surrounding spaces and upper-case hex digits
            // are accepted.
            token = tk.nextToken().trim().toLowerCase();

            long value;
            if (!bypassChecks) {
                if (token.startsWith(stringConstants[0])) {
                    // The prefix is taken to be two characters long, and only the text after it is
                    // parsed as base 16.
                    token = token.substring(2);
                    value = Long.parseLong(token, 16);

                    if (bypassChecks) {
                        value = Long.parseLong(token);
                    }

                } else
                    value = Long.parseLong(token);
            } else
                value = Long.parseLong(token);
            // Parsing into a long and then narrowing keeps the low 32 bits, so hex ffffffff
            // (4294967295 as a long) is stored as -1. Integer.parseInt would have thrown for that
            // value.
            result[i] = (int) value;

            i++;
            if (bypassChecks) {

                break;
            }
        }
        return result;
    }

    /**
     * Implementation of VendorInfo.
     */
    private static class PVendorInfo extends VendorInfo implements FlexlmConstants {

        /** Flag indicating that the constructor has completed. */
        private boolean initialized = false;
        /** Holder for VendorInfoData while an instance is constructed. */
        public static VendorInfoData s_data = null;

        /** Data holder for VendorInfoData. */
        private VendorInfoData data = null;

        /**
         * Gets the instance of this private implementation.
         *
         * @param vendorName
         *            vendor name.
         * @param pubKey113
         *            ECC curve 113 public key.
         * @param pubKey163
         *            ECC curve 163 public key.
         * @param pubKey239
         *            ECC curve 239 public key.
         * @param encryptionSeeds
         *            encryption seeds.
         * @param vendorKeys
         *            vendor keys.
         * @param croKeys
         *            CRO keys.
         * @param defaultStrength
         *            default assymetric encryption strength.
         * @return the instance.
         * @throws FlexlmException
         *             declared by the constructor.
         */
        public static synchronized PVendorInfo getInstance(final String vendorName,
                final String pubKey113, final String pubKey163, final String pubKey239,
                final int[] encryptionSeeds, final int[] vendorKeys, final int[] croKeys,
                final int defaultStrength) throws FlexlmException {
            // Captured before construction so the toggle below is based on the value seen at the
            // start of this call.
            boolean bypassChecks = WibuLicenseManager.bypassChecks;

            VendorInfoData data = new VendorInfoData();
            data.vendorName = vendorName;
            data.pubKey113 = pubKey113;
            data.pubKey163 = pubKey163;
            data.pubKey239 = pubKey239;
            data.encryptionSeeds = encryptionSeeds;
            data.vendorKeys = vendorKeys;
            data.croKeys = croKeys;
            data.defaultStrength = defaultStrength;
            // Must be set before new PVendorInfo so that any getter called during superclass
            // construction finds the data. The method is synchronized so that two builds cannot
            // overwrite each other's s_data.
            s_data = data;
            PVendorInfo result = new PVendorInfo(data);
            s_data = null;

            // With PROTECTED set, each successful build inverts the shared flag, which changes
            // which branch later calls in this class and in WibuLicenseManager take.
            if (TresosProject.PROTECTED) {
                WibuLicenseManager.bypassChecks = !bypassChecks;
            }

            return result;
        }

        /**
         * Constructor.
         *
         * @param data
         *            the data set.
         * @throws FlexlmException
         *             never thrown.
         */
        private PVendorInfo(final VendorInfoData data) throws FlexlmException {
            this.data = data;
            // Runs only after the superclass constructor has returned; from then on the getters
            // use the instance data rather than s_data.
            initialized = true;
        }

        /**
         * Gets the internal CRO keys.
         *
         * @return The croKeys.
         */
        public int[] getCroKeys() {
            PVendorInfo manager = this;

            if (!WibuLicenseManager.bypassChecks) {
                if (!manager.initialized) {
                    return s_data.croKeys;
                }
                manager = this;

            }
            return manager.data.croKeys;
        }

        /**
         * Gets the internal default strength.
         *
         * @return The default strength.
         */
        public int getDefaultStrength() {
            // Encodes initialized as 1 or 0, then replaces it with the stored strength once
            // construction is complete.
            int value = this.initialized ? 1 : 0;

            if (!WibuLicenseManager.bypassChecks) {
                if (value == 0) {
                    return s_data.defaultStrength;
                }
                value = this.data.defaultStrength;
            }
            return value;
        }

        /**
         * Gets the internal encryption seeds.
         *
         * @return The encryptionSeeds.
         */
        public int[] getEncryptionSeeds() {
            PVendorInfo manager = this;
            if (!WibuLicenseManager.bypassChecks) {
                if (!manager.initialized) {
                    return s_data.encryptionSeeds;
                }
                manager = this;

            }
            return manager.data.encryptionSeeds;
        }

        /**
         * Gets the internal public keys.
         *
         * @param strength
         *            the strengh of the public key.
         * @return - the public key of the given strength or <code>null</code> if no public key is set
         */
        public PublicKey getPublicKey(final int strength) {
            // Maps curve id 2, 3 or 4 to the 113, 163 or 239 key text; any other strength yields
            // null, as does a curve whose key was never supplied.
            boolean bypassChecks = WibuLicenseManager.bypassChecks;
            String pubKey;
            if (!bypassChecks) {
                switch (strength) {
                case 2:
                    if (this.initialized) {
                        pubKey = this.data.pubKey113;
                    } else {
                        pubKey = s_data.pubKey113;
                    }
                    break;
                case 3:
                    if (!this.initialized) {
                        pubKey = s_data.pubKey163;
                    } else {
                        pubKey = this.data.pubKey163;
                    }
                    break;
                case 4:
                    if (!this.initialized) {
                        pubKey = s_data.pubKey239;
                    } else {
                        pubKey = this.data.pubKey239;
                    }
                    break;
                default:
                    return null;
                }
            } else {
                if (strength == 0) {
                    pubKey = s_data.pubKey113;
                }
                pubKey = this.data.pubKey113;
            }
            if (pubKey == null) {
                return null;
            }
            // A new FlexlmPublicKey is built on every call from the vendor name and the raw key
            // text; none is cached.
            return new FlexlmPublicKey(this.getVendorName(), pubKey);
        }

        /**
         * Gets the internal vendor keys.
         *
         * @return The vendorKeys.
         */
        public int[] getVendorKeys() {
            PVendorInfo manager = this;

            if (!WibuLicenseManager.bypassChecks) {
                if (!manager.initialized) {
                    return s_data.vendorKeys;
                }
                manager = this;

            }
            return manager.data.vendorKeys;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getVendorName() {
            PVendorInfo manager = this;
            if (!WibuLicenseManager.bypassChecks) {
                if (!manager.initialized) {
                    return s_data.vendorName;
                }
                manager = this;

            }
            return manager.data.vendorName;
        }

    }

    /** Data holder for the VendorInfo data. */
    private static class VendorInfoData {
        /** vendor name. */
        public String vendorName;
        /** ECC curve 113 public key. */
        public String pubKey113;
        /** ECC curve 163 public key. */
        public String pubKey163;
        /** ECC curve 239 public key. */
        public String pubKey239;
        /** encryption seeds. */
        public int[] encryptionSeeds;
        /** vendor keys. */
        public int[] vendorKeys;
        /** CRO keys. */
        public int[] croKeys;
        /** default assymetric encryption strength. */
        public int defaultStrength;
    }
}
//CHECKSTYLE:MAGIC:ON
