/*
 * Renders the schema of a PDE extension point as an HTML page and shows it in a workbench browser.
 * showExtensionPointDescription looks up the point by its full id, loads its schema, writes the
 * transformed HTML to tmp_preview.html in the user.dir directory, opens that file, and then
 * records the file as a session property on the matching workspace schema file. The schema and the
 * preview file are held in fields between these steps and are overwritten on each call. Exceptions
 * are printed and swallowed, so callers get no result or error back.
 */
package lorlara.tresos.launcher2.moduleeditor.actions;

import lorlara.tresos.lib2.util.SystemProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.pde.core.plugin.IPluginExtensionPoint;
import org.eclipse.pde.internal.core.PDECore;
import org.eclipse.pde.internal.core.builders.SchemaTransformer;
import org.eclipse.pde.internal.core.ischema.ISchema;
import org.eclipse.pde.internal.core.ischema.ISchemaDescriptor;
import org.eclipse.pde.internal.core.schema.SchemaDescriptor;
import org.eclipse.pde.internal.core.schema.SchemaRegistry;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.ui.internal.browser.WorkbenchBrowserSupport;

public abstract class AbstractModuleAction {
	private ISchema fSchema;
	private File fPreviewFile;
	
	@SuppressWarnings("restriction")
	protected void showExtensionPointDescription(String pluginId) {
		IPluginExtensionPoint point = PDECore.getDefault().getExtensionsRegistry().findExtensionPoint(pluginId);
		try {
			WorkbenchBrowserSupport.getInstance().createBrowser(
					  IWorkbenchBrowserSupport.AS_EDITOR
					  | IWorkbenchBrowserSupport.STATUS,
					  "org.eclipse.pde",
					  point.getFullId(),
					  point.getFullId());
			
			// Create IDesc and ISchema object for generating HTML
			URL url = SchemaRegistry.getSchemaURL(point);
			ISchemaDescriptor desc = new SchemaDescriptor(point.getFullId(), url);
			fSchema = desc.getSchema(false);
			
			SchemaTransformer transformer = new SchemaTransformer();
			// Every call writes to the same file name, so each preview replaces the previous one.
			fPreviewFile = new File(SystemProperties.getString("user.dir", ""), "tmp_preview.html");
			OutputStream os = new FileOutputStream(fPreviewFile);
			try {
				// The stream is flushed and closed in the finally block, so the file handle is
				// released even if the transform throws.
				PrintWriter printWriter = new PrintWriter(os, true);
				transformer.transform(fSchema, printWriter);

				os.flush();
			} finally {
				os.close();
			}
            
            // Opened only after the file has been written and closed.
            showURL(fPreviewFile, point.getFullId());
            // Depends on fSchema and fPreviewFile having been set above; if either is null it
            // returns without doing anything.
            linkPreviewFileToSchemaFile();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
    /**
     * Turns the file into a file: URL and opens it in an editor-area browser with a status line,
     * using org.eclipse.pde as the browser id and the point id as both name and tooltip.
     */
    private void showURL(File file, String pointId) {

            try {
                IWorkbenchBrowserSupport support = PlatformUI.getWorkbench()
                        .getBrowserSupport();
                URL url = file.toURI().toURL();
                boolean forceExternal = false;
                if (forceExternal) {
                    IWebBrowser browser = support.getExternalBrowser();
                    browser.openURL(url);
                } else {
                    IWebBrowser browser =support.createBrowser(
                            IWorkbenchBrowserSupport.AS_EDITOR
                                    | IWorkbenchBrowserSupport.STATUS,
   									"org.eclipse.pde",
                                    pointId, pointId);
                    browser.openURL(url);
                }
            } catch (Exception e) {
                // Errors are printed to standard error and the method returns normally.
                System.err.println(e);
            }
    }
	
	/**
	 * Stores the preview file under PDECore.SCHEMA_PREVIEW_FILE as a session property, which lasts
	 * only while the workbench runs; any failure here is ignored.
	 */
	private void linkPreviewFileToSchemaFile() {
		if (fPreviewFile == null)
			return;

		IFile schemaFile = getSchemaFile();
		if (schemaFile == null)
			return;

		try {
			schemaFile.setSessionProperty(PDECore.SCHEMA_PREVIEW_FILE, fPreviewFile);
		} catch (Exception e) {
			
		}
	}
	
	 /**
	  * Maps the schema's URL path back to workspace files. A schema outside the workspace yields
	  * an empty array and so null, and when several workspace files match the same location the
	  * first one is used.
	  */
	 private IFile getSchemaFile() {
	  if (fSchema == null) {
	   return null;
	  }
	  
	  // Schema file
	  File javaSchemaFile = new File(fSchema.getURL().getFile());
	  IFile[] eclipseSchemaFiles = ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(javaSchemaFile.toURI());
	  
	  // If there is no file, return null; otherwise take the first match
	  if (eclipseSchemaFiles.length == 0)
	   return null;
	  else
	   return eclipseSchemaFiles[0];
	 }
}
