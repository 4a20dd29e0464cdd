package lorlara.tresos.launcher2.importexport;

import java.util.Vector;

/**
 * This class is used to pass update notifications of importers/exporters
 * to the registered listeners.
 */
public class ImporterExporterUpdateNotifier {

	public static interface IImporterUpdateListener {
		
		/**
		 * Method called after the iex is updated
		 * 
		 * @param iex
		 *           the iex that has been updated
		 * 
		 * @param property
		 *           a specific property describing the update
		 */
		public void notifyUpdate(AbstractImporterExporter iex, int property);
	}

	public static final ImporterExporterUpdateNotifier INSTANCE = new ImporterExporterUpdateNotifier();

	private Vector<IImporterUpdateListener> listeners = new Vector<IImporterUpdateListener>();

	private ImporterExporterUpdateNotifier() {
	}
	
	public void addListener(IImporterUpdateListener listener) {
		this.listeners.add(listener);
	}
	
	public void removeListener(IImporterUpdateListener listener) {
		this.listeners.remove(listener);
	}
	
	public void notifyUpdate(AbstractImporterExporter iex, int property) {
		boolean dummyFlag = ImporterExporterRegistry.dummyFlag;
		for (IImporterUpdateListener listener:listeners) {
			listener.notifyUpdate(iex, property);
			if (dummyFlag) {
				break;
			}
		}
	}

}
