package lorlara.tresos.launcher2.internal.licprot;

import com.welnovik.fnp.FNP;
import com.welnovik.fnp.FNP_RETVAL;
import com.google.common.base.Strings;

import lorlara.tresos.application.core.variant.ProductVariants;
import lorlara.tresos.launcher2.generated.operationstatus.LicenseOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.lib2.util.SystemProperties;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.runtime.Platform;

import java.util.Base64;

/**
 * A wrapper for the FlexNet license protection (FNP).
 * 
 * <p>
 * This is a <i>stateful</i> wrapper, since FlexNet is, too!
 * </p>
 */
public class FlexNetWrapper
{
	
	/**
	 * The maximum allowed length of feature names.
	 */
	public static final int MAX_LENGTH_FEATURENAME = 30;
	
    /**
     * The default maintenance date of this release.
     */
    public static final String MAINTENANCE_DATE = "2024.10140";
    
    /** The date format for the maintenance date/FNP feature version */
    private static final DateFormat MAINTENANCE_DATE_FORMAT = new SimpleDateFormat("yyyy.MMdd0");
    
    /** The FNP feature 'expireDate' format */
    private static final DateFormat DATE_FEATURE_EXPIRATION = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    
    /** Permanent license */
    private static final String PERMANENT_LICENSE = "1-jan-0";
    
    /** The instance */
    public static final FlexNetWrapper INSTANCE = new FlexNetWrapper();
    
    private FNP fnp;
    private Map<String, LicData> licData = new HashMap<String, LicData>();
    private String lastSetLicenseSources;

    /**
     * Adds a shutdown hook, we must call checkInAll() before the VM terminates
     */
    static
    {
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                // checkInAll() when VM terminates
                OperationStatus status =  OperationStatus.getOkStatus();
                INSTANCE.checkInAll(status);
                if (!status.isAbsolutelyOk()) {
                    ErrorLog.INSTANCE.log(status);
                }
            }
        });
    }

    /** Private constructor */
    private FlexNetWrapper()
    {
        initFNP();
    }
    
    private void initFNP()
    {
        fnp = new FNP();
    }
    
    /**
     * Resets all informations about features, such as if license status. This
     * method also calls {@link #setLicenseSources(OperationStatus, Object...) setLicenseSource(...)} to
     * update the license sources. Otherwise the FNP would not check out flexnet
     * licenses again.
     */
    public synchronized void reset(OperationStatus status)
    {
        setLicenseSources(status, (Object[]) null);
    }
    
    /**
     * Sets the license sources.
     * <p>
     * All previously checked out features are checked in!
     * </p><p>
     * The resource resources/flexnet/tsinit.dat of the launcher plugin is added
     * as last entry to the supplied sources.
     * </p>
     * 
     * @param licSrc
     *            Eine Liste von Lizenzquellen. Ist eine String oder ein File in
     *            dieser Liste, so muss es im Format "host@lizenzserver" bzw. im
     *            Format "lizenzdateiName" (inkl Pfad) vorliegen. Es kommt bei
     *            aufeinanderfolgenden Aufrufen zu keiner Änderung, wenn die
     *            Lizenzquellen gegenüber der letzten gesetzten Liste unverändert
     *            sind.
     */
    public synchronized void setLicenseSources(OperationStatus status, Object... licSrc)
    {
    	List<Object> lSrcs;
    	
    	if (licSrc != null)
    	{
    		lSrcs = new ArrayList<Object>(Arrays.asList(licSrc));
    	}
    	else
    	{
    		lSrcs = new ArrayList<Object>();
    	}
        lSrcs.add(ResourceUtils.getFileInBundle("lorlara.tresos.launcher2.plugin", "resources/flexnet/tsinit.dat"));
        
        String licenseSources = StringUtils.join(lSrcs, File.pathSeparator);

        if (licenseSources.equals(lastSetLicenseSources))
        {
            return;
        }
        
        checkInAll(status);
        initFNP();
        
        lastSetLicenseSources = licenseSources;
        
        handleFNPRetVal(fnp.setLicenseSource(licenseSources), status); 
    }
  
    /**
     * Übergibt FlexNet den Aufrage, das in 'fnFeatureName' übergebene Feature
     * vorgeben Featureversion auszuchecken. Wird verwendet um zu überprüfen, ob
     * für das Feature eine Lizenz vorhanden ist. Wir FlexNet-seitig unser
     * Aufruf von 'checkout' akzeptiert, ist eine Lizenz vorhanden und kann
     * verwendet werden. Unter Linux ist jedes Feature lizenziert.
     * 
     * @param fnFeatureName
     *            ein bzw. mehrere durch Komma getrennte Featurenamen, die von
     *            FlexNet ausgecheckt werden sollen.
     * @return <code>true</code> heisst, es besteht eine (gültige) Lizenz,
     *         <code>false</code> sagt dass keine Lizenz/ungültige Lizenz für
     *         die von fnFeatureName repräsentierten Features vorhanden ist.
     */
    public synchronized boolean isLicensed(String fnFeatureName, OperationStatus status)
    {
        if (isLinux())
        {
            return true;
        }
        /*
         * Bei aufeinanderfolgenden Aufrufen wird die Lizenzinfo auch ohne
         * tatsächlichem Zugriff auf FlexNet aktualisiert - Resultat wird
         * 'gecached' für eine bestimmte Zeit (10 Minuten bei Lizenz,
         * 20 Sekunden ohne Lizenz).
         */
        if (!isValidFeatureName(fnFeatureName))
        {
        	// invalid (too long) fnFeatureName are NOT allowed.
        	LicenseOperationStatus invalidFlexnetFeaturenameStatus = LicenseOperationStatus.INVALID_FLEXNET_FEATURENAME(fnFeatureName);
        	
        	if (Platform.inDebugMode())
			{
				ErrorLog.INSTANCE.log(invalidFlexnetFeaturenameStatus);
			}
        	if (TraceUtil.isTraceLicProt())
            {
                TraceUtil.debugTrace.trace("/trace/licProt", invalidFlexnetFeaturenameStatus.getMessage(false));
            }
        	status.addStatus(LicenseOperationStatus.FLEXNET_CALL_NO_SUCCESS(invalidFlexnetFeaturenameStatus.getMessage(false)));
        	return false;	
        }
        
        boolean licensed = false;
        
        // first look cache
        LicData ld = licData.get(fnFeatureName);
        if (ld != null)
        {
            if (ld.stillValid())
            {
                status.addSubStati(ld.checkoutStatus);
                return ld.licensed;
            }
            licData.remove(fnFeatureName);
        }
        
        // check
        long start = System.nanoTime();

        OperationStatus checkoutStatus = OperationStatus.getOkStatus();
        licensed = handleFNPRetVal(fnp.checkout(fnFeatureName, getFNPFeatureVersion(), 1), checkoutStatus);

        if (TraceUtil.isTraceLicProt())
        {
            long milliSecs = (System.nanoTime() - start) / 1000000;
            String timeTraceMsg = "Attempt to checkout feature '" + fnFeatureName + "' took " + milliSecs
                    + " ms. Result: " + licensed;
            TraceUtil.debugTrace.trace("/trace/licProt", timeTraceMsg);
        }
        
        status.addSubStati(checkoutStatus);
        
        // merge results
        String featureSource = null;
        String featureVersion = null;
        String vendorString = null;
        if (licensed)
        {
            featureSource = fnp.getFeatureSource(fnFeatureName);
            featureVersion = fnp.getFeatureVersion(fnFeatureName);
            vendorString = fnp.getVendorString(fnFeatureName);
            
            if (TraceUtil.isTraceLicProt())
            {
                String msg = "Checked out " + fnFeatureName + " with version " + featureVersion + " from source \"" + featureSource
                        + "\".";
                if (vendorString != null)
                {
                    msg += " Vendor string is: \"" + vendorString + "\"";
                }
                TraceUtil.debugTrace.trace("/trace/licProt", msg);
            }
        }
        
        licData.put(fnFeatureName, new LicData(licensed, featureSource, featureVersion, vendorString, checkoutStatus));
        
        return licensed;
    }

    /**
     * Checks if we can handle the given feature name.
     * 
     * @param fnFeatureName the feature name to be checked
     * @return true if it is valid, means not longer than {@link FlexNetWrapper#MAX_LENGTH_FEATURENAME} 
     */
	public boolean isValidFeatureName(String fnFeatureName)
	{
		 return fnFeatureName != null && fnFeatureName.length() <= MAX_LENGTH_FEATURENAME;
	}
    
    /**
     * Checks in a feature. This only does something if the given feature
     * previously was checked out using {@link #isLicensed(String, OperationStatus)
     * isLicensed(...)}!
     * 
     * @see #isLicensed(String, OperationStatus)
     * @param fnFeatureName the fnFeatureName to check-in.
     */
    public synchronized void checkIn(String fnFeatureName, OperationStatus status)
    {
        boolean wasCheckedOut = licData.remove(fnFeatureName) != null;
        
        if (wasCheckedOut)
        {
        	handleFNPRetVal(fnp.checkin(fnFeatureName), status);
        }
    }
    
    /**
     * Checks in all previously checked out features. Failures are added to
     * the given status.
     */
    public synchronized void checkInAll(OperationStatus status)
    {
        try
        {
            for (String fnfeatureName : licData.keySet())
            {
            	handleFNPRetVal(fnp.checkin(fnfeatureName), status);
            }
        }
        finally
        {
            licData.clear();
        }
    }
    
    /**
     * Returns the path to the license server or the license file for a specific feature.
     * First it is tried to check out the feature; if it could be checked out the feature source is returned.
     * 
     * @param fnFeatureName
     *            the feature name to be checked.
     * @param status if needed status is added - handed over for perf.
     * @return The path to the license server or the license file. 
     */
    public synchronized String getFeatureSource(String fnFeatureName, OperationStatus status)
    {
    	if (!isLicensed(fnFeatureName, status))
    	{
    		status.addStatus(LicenseOperationStatus.FLEXNET_FAILED_TO_GET_FEATURESOURCE_NO_LICENSE(fnFeatureName));
    		return null;
    	}
    	LicData ld = licData.get(fnFeatureName);
    	return ld == null ? null : ld.featureSource;
    }
    
    /**
     * Returns the feature version (as a String) for a feature. First it is
     * tried to check out the feature; if it could be checked out the feature
     * version is returned.
     * 
     * @param fnFeatureName
     *            the feature name to be checked.
     * @param status
     *            if needed status is added - handed over for perf.
     * @return The feature version or null if not licensed.
     */
    public synchronized String getFeatureVersion(String fnFeatureName, OperationStatus status)
    {
    	if (!isLicensed(fnFeatureName, status))
    	{
    		status.addStatus(LicenseOperationStatus.FLEXNET_FAILED_TO_GET_FEATUREVERSION_NO_LICENSE(fnFeatureName));
    		return null;
    	}
    	LicData ld = licData.get(fnFeatureName);
    	return ld == null ? null : ld.featureVersion;
    }
    
    /**
     * Returns the vendor string (as a String) for a feature. First it is
     * tried to check out the feature; if it could be checked out the vendor
     * string is returned.
     * 
     * @param fnFeatureName
     *            the feature name to be checked.
     * @param status
     *            if needed status is added - handed over for perf.
     * @return The vendor string or null if not licensed.
     */
    public synchronized String getVendorString(String fnFeatureName, OperationStatus status)
    {
    	if (!isLicensed(fnFeatureName, status))
    	{
    		status.addStatus(LicenseOperationStatus.FLEXNET_FAILED_TO_GET_VENDORSTRING_NO_LICENSE(fnFeatureName));
    		return null;
    	}
    	LicData ld = licData.get(fnFeatureName);
    	return ld == null ? null : ld.vendorString;
    }
    
    /**
     * With other words this method decodes the feature vendor string
     * (getVendorString()) with BASE64 to a byte array. If it fails on decoding
     * a status is added and null is returned instead.
     * 
     * @param fnFeatureName
     *            the feature name to be checked.
     * @param status
     *            if needed status is added - handed over for perf.
     * @return vendor data as byte array or null if fails
     */
    public byte[] getVendorData(String fnFeatureName, OperationStatus status)
    {
        String vendorString = getVendorString(fnFeatureName, status);
        
        if (vendorString == null)
        {
            return null;
        }
        
        vendorString = vendorString.replace(" ", "\n");
        
        // decode BASE64
        try
        {
            byte[] data = Base64.getMimeDecoder().decode(vendorString);
            return data;
        }
        catch (IllegalArgumentException ex)
        {
            if (status != null)
            {
                status.addStatus(LicenseOperationStatus.FLEXNET_FAILED_TO_DECODE_VENDORSTRING(fnFeatureName), ex);
            }
            return null;
        }
    }
    
    /**
     * Wertet den Returnwert eines FNP calls aus; bei Fehler wird ein Status
     * mit der letzten FNP Fehlermeldung hinzugefügt.
     * @param retVal Returnwert der FNP calls.
     * @param status Operation status.
     * @return true wenn der FNP call erfolgreich war, sonst false.
     */
    private boolean handleFNPRetVal(FNP_RETVAL retVal, OperationStatus status)
    {
        if (retVal == FNP_RETVAL.APICALL_SUCCESS)
        {
            if (TraceUtil.isTraceLicProt())
            {
                TraceUtil.debugTrace.trace("/trace/licProt", "License check operation succeeded: " + fnp.getLastErrorString());
            }
            return true;
        }
        
        String lastErrorString = fnp.getLastErrorString();
        if (lastErrorString == null || lastErrorString.length() == 0)
        {
             lastErrorString = "N/A";
        }
        
        if (TraceUtil.isTraceLicProt())
        {
            TraceUtil.debugTrace.trace("/trace/licProt", "License check operation failed: " + fnp.getLastErrorString());
        }
        
        status.addStatus(LicenseOperationStatus.FLEXNET_CALL_NO_SUCCESS(lastErrorString));
        
        return false;
    }
    
    /**
     * liefert das maintenance date der Produktvariante im FNP Versionsformat,
     * sonst {@link #MAINTENANCE_DATE}
     * @return maintenance date im FNP Versionsformat
     */
    private synchronized String getFNPFeatureVersion()
    {
        Date maintenanceDate = ProductVariants.getInstance().getMaintenanceDate();
        if (maintenanceDate != null)
        {
            return MAINTENANCE_DATE_FORMAT.format(maintenanceDate);
        }
        return MAINTENANCE_DATE;
    }
    
    /**
     * Liefert die maintenance information als Datum
     * z.B. 2024.10140 wird 2024-10-14
     * 
     * @return maintenance information
     */
    public String getReleaseMaintenanceDate()
    {
        String date = getFNPFeatureVersion();
        
        try
        {
            if (date == null || date.isEmpty())
            {
                return date;
            }
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd");
            String dateWithoutTrailingZero = date.substring(0, date.length()-1);
            
            // Remove all dots in the string that is the raw maintenance date.
            String dateWithoutDots = dateWithoutTrailingZero.replaceAll("\\.", "");
            
            Date parse = dateFormatter.parse(dateWithoutDots);
            dateFormatter.applyPattern("yyyy-MM-dd");
            
            return dateFormatter.format(parse);
        }
        catch (ParseException ex)
        {
            ErrorLog.INSTANCE.log("An error occured while getting the Release Maintenance Date.");
            ErrorLog.INSTANCE.log(ex);
        }
            
        return date;
    }
    
    /**
     * Get the availability of the maintenance of this release.<br>
     * Contains the return of the following call: <code>fnp.getFeatureVersion(Feature.BASE.getFNPFeatureName(null));</code>
     * <br> 
     */
    public Date getMaintenanceEndDate()
    {
    	try
    	{
    		String date = fnp.getFeatureVersion(Feature.BASE.getFNPFeatureName(null));
    		if (date == null)
    		{
    			return null;
    		}
    		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MMdd");
    		String dateWithoutTrailingZero = date.substring(0, date.length() - 1);
    		
    		return dateFormat.parse(dateWithoutTrailingZero);
    	}
    	catch (ParseException ex)
    	{
    		ErrorLog.INSTANCE.log("An error occured while getting the Maintenance end date.");
    		ErrorLog.INSTANCE.log(ex);
    	}
    	
    	return null;
    }
    
    /**
     * Get the expiration date of the license of this release.
     * A permanent license yields 31 Dec 2100.
     */
    public Date getLicenseExpirationDate()
    {
    	String expirationDate = fnp.getFeatureExpirationDate(Feature.BASE.getFNPFeatureName(null));
    	if (Strings.isNullOrEmpty(expirationDate))
    	{
    		return null;
    	}
    	if (PERMANENT_LICENSE.equalsIgnoreCase(expirationDate))
    	{
    		Calendar fallback = Calendar.getInstance();
    		fallback.set(2100, 11, 31);
    		return fallback.getTime();
    	}
    	try
    		{
    		return DATE_FEATURE_EXPIRATION.parse(expirationDate);
    		}
    	catch (ParseException ex)
    		{
    		ErrorLog.INSTANCE.log("An error occured while getting the license expiration date.");
    		ErrorLog.INSTANCE.log(ex);
    		}
    	return null;
    }
    
    /*
     * Holds the cached result of the last checkout of a feature.
     */
    private static class LicData
    {
        /**
         * Caching time in millis if licensed.
         */
        static final long LICENSED_VALID_MS = 10 * 60 * 1000; // 10 minutes
        
        /**
         * Caching time in millis if not licensed.
         */
        static final long NOT_LICENSED_VALID_MS = 20 * 1000; // 20 seconds
        
        /**
         * Ob das Feature zur Verwendung ausgecheckt werden durfte
         */
        boolean licensed;
        
        /**
         * One or more license file names or host format strings indicating from
         * which locations licenses for the checked out features were acquired.
         */
        String featureSource;
        
        /**
         * The featureVersion
         */
        String featureVersion;
        
        /**
         * The vendorString
         */
        String vendorString;
        
        /**
         * The operation status of the checkout
         */
        OperationStatus checkoutStatus;
        
        /** valid until time in millis */
        private long validUntil;
        
        /** creates the object with all data */
        LicData(boolean licensed, String featureSource, String featureVersion, String vendorString, OperationStatus checkoutStatus)
        {
            this.licensed = licensed;
            this.featureSource = featureSource;
            this.featureVersion = featureVersion;
            this.vendorString = vendorString;
            this.checkoutStatus = checkoutStatus;
            long now = System.currentTimeMillis();
            if (licensed)
            {
                validUntil = now + LICENSED_VALID_MS;
            }
            else
            {
                validUntil = now + NOT_LICENSED_VALID_MS;
            }
        }
        
        /*
         * check whether this is still valid or not.
         */
        boolean stillValid()
        {
            return System.currentTimeMillis() <= validUntil;
        }
    }
    
    private boolean isLinux()
    {
        String osName = SystemProperties.getString("os.name", "");
        osName = osName.toLowerCase();
        if (osName.indexOf("linux") != -1)
        {
            return true;
        }
        return false;
    }
}
