package lorlara.tresos.launcher2.support.dialog.internal;

/**
 * Temporary representation of the support package. Is used to represent all the user's selections and input, so
 * that a support package can be created with all relevant files.
 */

public class UserSelection {
    /**
     * May hold objects other than SupportPackageElement; those are skipped when copying.
     */
    private Object[] checkedElements;
    /**
     * Null or empty means no package is written.
     */
    private String zipFilepath;

    public Object[] getCheckedElements() {
        return checkedElements;
    }

    public void setCheckedElements(Object[] checkedElements) {
        this.checkedElements = checkedElements;
    }

    public String getZipFilepath() {
        return zipFilepath;
    }

    public void setZipFilepath(String zipFilepath) {
        this.zipFilepath = zipFilepath;
    }
}
