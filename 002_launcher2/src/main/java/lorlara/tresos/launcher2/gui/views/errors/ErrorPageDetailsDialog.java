/*
 * Shows the details of one OperationStatus in a resizable dialog. The constructor turns the status
 * into an ErrorLogEntry once, and every value shown is read from that entry. createDialogArea
 * builds a three-column grid and then calls updateContent to fill it. The grid holds a timestamp,
 * a severity icon and text, a message caption and a browser that renders the message as HTML.
 * create then fixes the size, styles the button bar and focuses the single OK button.
 */
package lorlara.tresos.launcher2.gui.views.errors;

import lorlara.tresos.datamodel2.ui.swt.OutlineHTMLFormatter;
import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;
import lorlara.tresos.launcher2.gui.framework.internal.LinkSelectionListener;
import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;
import lorlara.tresos.lib2.errorlog.entry.internal.ErrorLogEntryFactory;
import lorlara.tresos.lib2.util.OperationStatus;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class ErrorPageDetailsDialog extends TrayDialog {

   /**
    * Built once from the status with the INVARIANT variant; updateContent only reads it.
    */
   private ErrorLogEntry errorLogEntry;

   private Label m_labelTimestamp;

   private Label m_imageLabelSeverity;

   private Label m_labelSeverity;

   private Browser browser;

   /**
    * Key handed to OutlineHTMLFormatter to pick the page background colour.
    */
   public static final String BG_COLOR_KEY = "lorlara.tresos.datamodel2.ui.swt.ElementPageBackgroundColor"; //$NON-NLS-1$

   public ErrorPageDetailsDialog(Shell parentShell, OperationStatus status) {
      super(parentShell);
      this.errorLogEntry =
         ErrorLogEntryFactory.createErrorLogEntry(status, ErrorLogEntry.Variant.INVARIANT);
      // Adds resize and maximize to the inherited shell style.
      setShellStyle(getShellStyle() | SWT.RESIZE | SWT.MAX);
   }

   @Override
   public void create() {
      // super.create builds the shell, dialog area and button bar, so getShell and getButton only
      // work after it.
      super.create();
      // Fixed 600 by 280 pixels replaces the size the layout would compute.
      getShell().setSize(600, 280);
      applyDialogFont(buttonBar);
      // Dialog.OK is 0, the same value as IDialogConstants.OK_ID used in
      // createButtonsForButtonBar, so this finds the OK button.
      getButton(Dialog.OK).setFocus();
   }

   @Override
   protected Control createDialogArea(Composite parent) {
      Composite container = new Composite(parent, SWT.NONE);
      GridLayout layout = new GridLayout();
      layout.numColumns = 1;
      container.setLayout(layout);
      GridData gd = new GridData(GridData.FILL_BOTH);
      container.setLayoutData(gd);
      createDetailsSection(container);
      // Must follow createDetailsSection, because it writes into the widgets created there.
      updateContent();
      Dialog.applyDialogFont(container);
      return container;
   }

   private void createDetailsSection(Composite parent) {
      Composite textContainer = new Composite(parent, SWT.NONE);
      GridLayout layout = new GridLayout();
      // Three columns: a caption, then either one value spanning two cells (timestamp) or an icon
      // plus text (severity); the message caption and browser span all three.
      layout.numColumns = 3;
      layout.marginWidth = 0;
      layout.marginHeight = 0;
      textContainer.setLayout(layout);
      GridData gd = new GridData(GridData.FILL_HORIZONTAL);
      textContainer.setLayoutData(gd);
      // timestamp
      Label label = new Label(textContainer, SWT.NONE);
      label.setText(Launcher2NLS.EO_DIALOG_TIMESTAMP());
      m_labelTimestamp = new Label(textContainer, SWT.NONE);
      gd = new GridData(GridData.FILL_HORIZONTAL);
      gd.horizontalSpan = 2;
      m_labelTimestamp.setLayoutData(gd);
      // severity
      label = new Label(textContainer, SWT.NONE);
      label.setText(Launcher2NLS.EO_DIALOG_SEVERITY());
      m_imageLabelSeverity = new Label(textContainer, SWT.NONE);
      m_labelSeverity = new Label(textContainer, SWT.NONE);
      gd = new GridData(GridData.FILL_HORIZONTAL);
      m_labelSeverity.setLayoutData(gd);
      // message
      label = new Label(textContainer, SWT.NONE);
      label.setText(Launcher2NLS.EO_DIALOG_MESSAGE());
      gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
      gd.horizontalSpan = 3;
      label.setLayoutData(gd);
      browser = new Browser(textContainer, SWT.NONE);
      // Starts blank; updateContent replaces the text.
      browser.setText(""); //$NON-NLS-1$
      // Link clicks in the rendered message reach LinkSelectionListener through this location
      // listener.
      browser.addLocationListener(new LinkSelectionListener());
      gd = new GridData(GridData.FILL_BOTH | GridData.HORIZONTAL_ALIGN_BEGINNING);
      gd.horizontalSpan = 3;
      // Asks for 150 pixels of height and takes any extra vertical space when the dialog grows.
      gd.heightHint = 150;
      gd.grabExcessVerticalSpace = true;
      browser.setLayoutData(gd);
   }

   protected void createButtonsForButtonBar(Composite parent) {
      // The only button, made the default so Enter closes the dialog.
      createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
   }

   @Override
   protected void okPressed() {
      super.okPressed();
   }

   private void updateContent() {
      // Skips the update if any target widget is already disposed.
      if (m_labelTimestamp.isDisposed() || m_imageLabelSeverity.isDisposed()
         || m_labelSeverity.isDisposed() || browser.isDisposed()) {
         return;
      }
      m_labelTimestamp.setText(errorLogEntry.getTimestamp());
      m_imageLabelSeverity.setImage(errorLogEntry.getImage());
      m_labelSeverity.setText(errorLogEntry.getSeverity(true));
      OutlineHTMLFormatter formatter = new OutlineHTMLFormatter(BG_COLOR_KEY, null);
      // The formatter starts empty, takes the enriched localized message as HTML, and format gives
      // the page for the browser.
      formatter.setText(""); //$NON-NLS-1$
      formatter.appendHTML(errorLogEntry.getLongMessageEnrichedLocalized());
      browser.setText(formatter.format());
   }
}
