/*
 * Shows license dongles from the LicenseManager singleton as top-level nodes of a JFace tree, with
 * each dongle's licenses as its children. The private ContentProvider loads both levels in one
 * pass and caches them in two parallel arrays indexed by dongle position. Each new input, and each
 * getElements call, discards that cache so the next read rebuilds it from the manager. LicenseList
 * wraps the TreeViewer and forwards listener, selection, enablement and expand/collapse calls to
 * it. update() sets a fresh input, refreshes and expands, so the tree shows the manager's current
 * state.
 */
package lorlara.tresos.launcher2.license.dialogs;

import lorlara.tresos.launcher2.license.LicenseData;
import lorlara.tresos.launcher2.license.LicenseManager;
import lorlara.tresos.lib2.platform.Images;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class LicenseList {

	/**
	 * Icons are static, so all LicenseList instances share them; each one is created on first use
	 * in ContentProvider and then reused.
	 */
	private static Image flexnetLicenseIcon = null;
	private static Image wibuLicenseIcon    = null;
	private static Image flexnetDongleIcon  = null;
	private static Image defaultDongleIcon  = null;
	private static Image wibuDongleIcon     = null;

	/**
	 * Set once by the constructor; every public method dereferences it, so it is non-null after
	 * construction.
	 */
	private TreeViewer treeViewer = null;

	public LicenseList(final Composite parent) {

		createViewer(parent);
	}

	private void createViewer(final Composite parent) {

		// SINGLE allows at most one selected node, so selectFirstLicense and setSelected always
		// produce a one-element selection.
		treeViewer = new TreeViewer(parent, SWT.SINGLE | SWT.FULL_SELECTION);
		treeViewer.setContentProvider(new ContentProvider());
		treeViewer.setLabelProvider(new LabelProvider());
		// The input object carries no data; the content provider ignores it and reads everything
		// from LicenseManager.
		treeViewer.setInput(new Object());
	}

	public Control getControl() {
		return treeViewer.getControl();
	}

	public void addSelectionChangedListener(
	                final ISelectionChangedListener listener) {
		treeViewer.addSelectionChangedListener(listener);
	}

	public void removeSelectionChangedListener(
	                final ISelectionChangedListener listener) {
		treeViewer.removeSelectionChangedListener(listener);
	}

	public void addOpenListener(final IOpenListener listener) {
		treeViewer.addOpenListener(listener);
	}

	public void removeOpenListener(final IOpenListener listener) {
		treeViewer.removeOpenListener(listener);
	}

	public ISelection getSelection() {

		return treeViewer.getSelection();
	}

	public void setSelection(final ISelection newSelection) {

		treeViewer.setSelection(newSelection);
	}

	public void setSelected(final String id) {

		treeViewer.setSelection(new StructuredSelection(id));
	}

	/**
	 * Selects the first license.<br>
	 * If no license is available the first dongle e.g. display name is
	 * selected.
	 */
	public void selectFirstLicense() {

		// The cast assumes the viewer still uses the ContentProvider installed in createViewer.
		final ContentProvider contentProvider =
		                (ContentProvider) treeViewer.getContentProvider();

		if (contentProvider == null) {
			return;
		}

		// Calling getElements clears and reloads the provider cache, so the dongle and license
		// objects here are new instances. The viewer can match them to its displayed items only
		// through equals: dongles compare by id, licenses by the identity of their LicenseData
		// object.
		final Object[] dongleElements = contentProvider.getElements(new Object());

		if (dongleElements == null || dongleElements.length < 1) {
			return;
		}

		// Only the first dongle is inspected. If it has licenses, its first license is selected;
		// if it has none, the dongle itself is selected, even when later dongles have licenses.
		Object[] licenseElements =
		                contentProvider.getChildren(dongleElements[0]);

		// clear the current selection first
		treeViewer.setSelection(null);

		if (licenseElements == null || licenseElements.length < 1) {
			treeViewer
			                .setSelection(new StructuredSelection(dongleElements[0]));
		} else {
			treeViewer
			                .setSelection(new StructuredSelection(licenseElements[0]));
		}
	}

	/**
	 * Sets the widget to enabled or disabled
	 *
	 * @param set New Widget state enabled or disabled
	 */
	public void setEnabled(final boolean set) {

		getControl().setEnabled(set);
	}

	/**
	 * If data changed and the view needs an update
	 */
	public void update() {

		// Setting a new input makes the viewer call inputChanged, which drops the cached elements.
		// The refresh then calls getElements, which reloads them from LicenseManager, and
		// expandAll opens every dongle.
		treeViewer.setInput(new Object());
		treeViewer.refresh();
		treeViewer.expandAll();
	}

	public void collapse() {
		treeViewer.collapseAll();
	}

	public void expand() {
		treeViewer.expandAll();
	}

	/**
	 * Holds the label displayed in the jface tree viewer
	 */
	private class LabelProvider
	                extends org.eclipse.jface.viewers.LabelProvider {


		@Override
		public String getText(final Object element) {

			if (element instanceof AbstractElement) {
				return ((AbstractElement) element).getText();
			}
			return super.getText(element);
		}


		@Override
		public Image getImage(final Object element) {

			if (element instanceof AbstractElement) {
				return ((AbstractElement) element).getImage();
			}

			return super.getImage(element);
		}
	}


	/**
	 * Holds information (e.g. id or image) for the tree entries
	 */
	public static class AbstractElement {


		/**
		 * Used for hashCode, so it must be non-null. DongleElement and LicenseElement build it
		 * from their own prefix or format.
		 */
		protected String m_id;
		protected Image  m_image;
		protected String m_text;
		/**
		 * For a DongleElement this is its own position in ContentProvider.dongles. For a
		 * LicenseElement it is the position of its owning dongle, which getParent uses to find
		 * that dongle.
		 */
		protected int    m_dongleIdx = -1; // index of the dongle in the dongle
		                                   // array



		public AbstractElement(final String id,
		                final Image image,
		                final String text,
		                final int index) {

			this.m_id      = id;
			this.m_image   = image;
			this.m_text    = text;
			this.m_dongleIdx = index;
		}



		public String getId() {
			return this.m_id;
		}

		public Image getImage() {
			return this.m_image;
		}


		public String getText() {
			return this.m_text;
		}



		public int getDongleIdx() {
			return this.m_dongleIdx;
		}


		/**
		 * The hash comes from m_id, while subclasses define equals themselves: by m_id for
		 * dongles, by LicenseData identity for licenses.
		 */
		@Override
		public int hashCode() {

			return this.m_id.hashCode();
		}

		@Override
		public String toString() {
			return getText();
		}
	}

	public final static class DongleElement extends AbstractElement {

		/**
		 * Prepended to the user code to form m_id, which keeps dongle ids separate from license
		 * ids built by LicenseElement.
		 */
		private final static String idPrefix = decode("");

		// Decodes an obfuscated string literal
		private static String decode(final String encoded) {

			// Each character is XORed with a key picked by its position modulo 5, so the keys
			// repeat every five characters; an empty input returns an empty string.
			final char[] chars = encoded.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				final int key;
				switch (i % 5) {
					case 0:
						key = 23;
						break;
					case 1:
						key = 115;
						break;
					case 2:
						key = 4;
						break;
					case 3:
						key = 103;
						break;
					default:
						key = 35;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			return new String(chars).intern();
		}

		public DongleElement(final String userCode,
		                final Image image,
		                final String text,
		                final int index) {

			// The id is built from the raw user code string passed in. The displayed text is built
			// separately by the caller.
			super(idPrefix + userCode, image, text, index);
		}

		@Override
		public String getId() {

			// return id without prefix
			return m_id.substring(2);
		}


		/**
		 * Two dongle elements from different cache loads are equal when their full ids match. This
		 * lets getChildren and hasChildren accept elements created before the last reload.
		 */
		@Override
		public boolean equals(final Object obj) {

			if (obj instanceof DongleElement) {
				return m_id.equals(((DongleElement) obj).m_id);
			}

			return false;
		}
	}

	public final static class LicenseElement extends AbstractElement {

		/**
		 * Used as a String.format pattern with license.id as its single argument to build m_id.
		 */
		private final static String idFormat = decode("");

		private final LicenseData license;

		// Decodes an obfuscated string literal
		private static String decode(final String encoded) {

			// Same position-cycled XOR scheme as DongleElement.decode but with its own five keys.
			final char[] chars = encoded.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				final int key;
				switch (i % 5) {
					case 0:
						key = 2;
						break;
					case 1:
						key = 80;
						break;
					case 2:
						key = 84;
						break;
					case 3:
						key = 82;
						break;
					default:
						key = 75;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			return new String(chars).intern();
		}

		public LicenseElement(final LicenseData license,
		                final Image image,
		                final String text,
		                final int index) {

			// license is dereferenced here, so a null LicenseData fails in the constructor.
			super(String.format(idFormat, license.id), image, text, index);

			this.license = license;
		}


		public LicenseData getLicense() {
			return license;
		}

		@Override
		public boolean equals(final Object obj) {

			if (obj instanceof LicenseElement) {
				// Equality is reference identity of the LicenseData. Two elements are equal only
				// when LicenseManager handed back the same object.
				return this.license == ((LicenseElement) obj).license;
			}

			return false;
		}
	}


	private static class ContentProvider implements ITreeContentProvider {

		/**
		 * The two arrays are filled together by loadDongles and cleared together.
		 * licensesByDongle[i] holds the children of dongles[i].
		 */
		private DongleElement[] dongles = null;
		private LicenseElement[][] licensesByDongle = null;

		/**
		 * Entry 6 is the first argument of every icon lookup. Entries 0, 4, 5, 7 and 9 pick icons,
		 * 1 to 3 prefix dongle texts and 8 separates a license qualifier from its number.
		 */
		private static final String[] labels = {
		                decode(""),
		                decode(""),
		                decode(""),
		                decode(""),
		                decode(""),
		                decode(""),
		                decode(""),
		                decode(""),
		                decode(""),
		                decode("")
        };

		// Decodes an obfuscated string literal
		private static String decode(final String encoded) {

			// Same position-cycled XOR scheme as the element classes, with a different key set.
			final char[] chars = encoded.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				final int key;
				switch (i % 5) {
					case 0:
						key = 33;
						break;
					case 1:
						key = 61;
						break;
					case 2:
						key = 74;
						break;
					case 3:
						key = 67;
						break;
					default:
						key = 89;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			return new String(chars).intern();
		}

		/**
		 * Loads all dongles from the license manager
		 *
		 * @return Array of dongles
		 */
		private DongleElement[] loadDongles() {

			// The cache is reused while dongles is non-null. Only getElements, inputChanged and
			// dispose reset it.
			if (this.dongles == null) {
				final LicenseManager lm = LicenseManager.getInstance();

				// User codes of existing dongles
				final long[] userCodes = lm.getUserCodes();

				// Both arrays are allocated before the loop. Because licensesByDongle is then
				// non-null, the loadLicenses call inside the loop does not call back into
				// loadDongles.
				this.dongles = new DongleElement[userCodes.length];
				this.licensesByDongle = new LicenseElement[userCodes.length][];

				for (int i = 0; i < userCodes.length; ++i) {

					// Select the correct image for the dongle
					Image image;
					String text;

					// The type picks both the icon and the label prefix. Any type other than WIBU
					// or FLEXNET uses the default icon and prefix.
					switch (lm.getLicenseType(userCodes[i])) {
						case WIBU:
							if (LicenseList.wibuDongleIcon == null) {
								LicenseList.wibuDongleIcon =
								                Images.getPluginIcon(labels[6],
								                                labels[5]);
							}
							image = LicenseList.wibuDongleIcon;
							// The shown number comes from lm.getUserCode(userCodes[i]), while the
							// element id uses userCodes[i] directly.
							text =
							                labels[1] +
							                Long.toString(lm.getUserCode(userCodes[i]));
							break;

						case FLEXNET:
							if (LicenseList.flexnetDongleIcon == null) {
								LicenseList.flexnetDongleIcon =
								                Images.getPluginIcon(labels[6],
								                                labels[4]);
							}
							image = LicenseList.flexnetDongleIcon;
							text =
							                labels[3] +
							                Long.toString(lm.getUserCode(userCodes[i]));
							break;

						default:
							if (LicenseList.defaultDongleIcon == null) {
								LicenseList.defaultDongleIcon =
								                Images.getPluginIcon(labels[6],
								                                labels[0]);
							}
							image = LicenseList.defaultDongleIcon;
							text =
							                labels[2] +
							                Long.toString(lm.getUserCode(userCodes[i]));
					}

					// Passing i as the index links the dongle to licensesByDongle[i], which is
					// filled on the next line.
					this.dongles[i] =
					                new DongleElement(Long.toString(userCodes[i]),
					                                image,
					                                text,
					                                i);

					// load licenses
					this.licensesByDongle[i] = loadLicenses(userCodes[i], i);
				}
			}
			return this.dongles;
		}



		/**
		 * Loads all licenses of a dongle from the license manager
		 *
		 * @param dongleId
		 * @param dongleIdx
		 * @return Array of Licenses
		 */
		private LicenseElement[] loadLicenses(final long dongleId,
		                final int dongleIdx) {


			// Returns the cached array when this dongle's slot is already filled. When no cache
			// exists, loadDongles first fills every slot, and this method then loads this dongle's
			// licenses again and overwrites its slot.
			if (this.licensesByDongle != null) {
				if (this.licensesByDongle[dongleIdx] != null) {
					return this.licensesByDongle[dongleIdx];
				}
			} else {
				// Load all dongles with their licenses
				loadDongles();
			}

			final LicenseManager lm = LicenseManager.getInstance();
			final List<LicenseData> licenses = lm.getLicenses(dongleId);

			final Image image;

			// WIBU and FLEXNET dongles both get the icon cached in wibuLicenseIcon. All other
			// types get the one cached in flexnetLicenseIcon.
			if (lm.getLicenseType(dongleId) == LicenseManager.LICENSE_TYPE.WIBU
			                || lm.getLicenseType(dongleId) == LicenseManager.LICENSE_TYPE.FLEXNET) {
				if (LicenseList.wibuLicenseIcon == null) {
					LicenseList.wibuLicenseIcon =
					                Images.getPluginIcon(labels[6], labels[7]);
				}
				image = LicenseList.wibuLicenseIcon;
			} else {
				if (LicenseList.flexnetLicenseIcon == null) {
					LicenseList.flexnetLicenseIcon =
					                Images.getPluginIcon(labels[6], labels[9]);
				}
				image = LicenseList.flexnetLicenseIcon;
			}

			// Sized from the manager's list, so a dongle without licenses gets an empty array, not
			// null.
			this.licensesByDongle[dongleIdx] =
			                new LicenseElement[licenses.size()];

			// counter rises with i and is pre-incremented, so licenses are numbered from 1. For
			// example, the third license in the list (i = 2) gets the number 3.
			for (int i = 0, counter = 0; i < licenses.size(); ++i) {

				final LicenseData license = licenses.get(i);
				final String qualifier = license.getQualifier();

				String text = qualifier.startsWith("") ?
				                qualifier.substring(1) : qualifier;

				// Every license carries dongleIdx, which is the index of its dongle, not its own
				// position.
				text += labels[8] + ++counter + "";

				this.licensesByDongle[dongleIdx][i] =
				                new LicenseElement(license, image, text,
				                                   dongleIdx);
			}

			return this.licensesByDongle[dongleIdx];
		}

		public Object[] getElements(final Object inputElement) {

			// Reset the license list to force a reload of all nodes
			this.dongles          = null;
			this.licensesByDongle = null;

			// Each call rebuilds all elements, so the viewer receives fresh objects on every
			// refresh.
			return loadDongles();
		}

		@Override
		public Object[] getChildren(final Object parentElement) {

			// Parent has to be a dongle
			if (!(parentElement instanceof DongleElement))
			{
				return new Object[0];
			}

			final DongleElement parent = (DongleElement) parentElement;

			// The lookup uses DongleElement.equals, so an element from an earlier load is accepted
			// when its id still matches a current dongle.
			if (this.dongles == null ||
			                !Arrays.asList(this.dongles).contains(parent))
			{
				return new Object[0];
			}

			// The index stored in the parent element is used, not the position where contains
			// found a match.
			if (this.licensesByDongle != null &&
			                this.licensesByDongle[parent.getDongleIdx()] != null)
			{
				return this.licensesByDongle[parent.getDongleIdx()];
			}

			return new Object[0];
		}

		@Override
		public Object getParent(final Object element) {

			// Element has to be a license
			if (!(element instanceof LicenseElement))
			{
				return null;
			}

			final LicenseElement license = (LicenseElement) element;

			// Guards the index before it is used to read licensesByDongle and dongles.
			if (this.dongles == null || this.dongles.length <= license.getDongleIdx())
			{
				return null;
			}

			final LicenseElement[] licenses =
			                this.licensesByDongle[license.getDongleIdx()];

			// The license must still be in its dongle's current list, compared by LicenseData
			// identity. Otherwise it has no parent.
			if (licenses == null || !Arrays.asList(licenses).contains(license))
			{
				return null;
			}

			return this.dongles[license.getDongleIdx()];
		}

		public boolean hasChildren(final Object element) {

			// Check if dongles were not loaded yet
			if (this.dongles == null)
			{
				// Before the first getElements call, or after a reset, no node has children.
				return false;
			}

			// Element has to be a dongle
			if (!(element instanceof DongleElement)
			                || !Arrays.asList(this.dongles).contains(element))
			{
				return false;
			}

			// Check if node has children (i.e. licenses)
			if (this.licensesByDongle == null ||
			                this.licensesByDongle[((DongleElement) element).getDongleIdx()] == null)
			{
				return false;
			}

			// Only a dongle with at least one license is expandable.
			return this.licensesByDongle[((DongleElement) element).getDongleIdx()].length > 0;
		}

		@Override
		public void dispose() {

			this.dongles          = null;
			this.licensesByDongle = null;
		}

		public void inputChanged(final Viewer viewer,
		                final Object oldInput,
		                final Object newInput) {

			// A new input drops both caches. The viewer's next getElements call reloads them.
			this.dongles          = null;
			this.licensesByDongle = null;
		}
	}
}
