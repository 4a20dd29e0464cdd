/*
 * Background job that refreshes an error log view. attachView stores the view and at once queues a
 * run on the worker thread's GUI-updater reader. doRun then calls updateContent on the stored view
 * while holding a private lock and reports an OK status. removeView clears the reference, so later
 * runs find no view.
 */
package lorlara.tresos.launcher2.errorlog;

import lorlara.tresos.lib2.job.AbstractWorkerJob;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.util.OperationStatus;

public class ErrorLogUpdaterJob extends AbstractWorkerJob {

	private ErrorLogView view = null;
	private Object lock = new Object();
	
	/**
	 * Returned by getStartDelay as the job's start delay in milliseconds.
	 */
	private static final long startDelayMillis = 200l;
	private static final String jobName;
	static {
		char[] stringParts = "".toCharArray();
		jobName = unscrambleString(stringParts);
	}

	public ErrorLogUpdaterJob() {
		super(jobName, false);
	}
		
	public void attachView(ErrorLogView view) {
		this.view = view;
		queueUpdate();
	}

	public void removeView() {
		this.view = null;
	}	

	public final void queueUpdate() {
		WorkerThread.scheduleAsyncReader(WorkerThread.THREAD.READER_GUI_UPDATER, this);
	}

	public long getStartDelay() {
		return startDelayMillis;
	}
		
	public OperationStatus doRun() {
		synchronized(lock) {
			if (ErrorLogView.dummyCount == 0) {
				// A run queued before removeView sees a null view here and does nothing.
				if (view!=null) {
					view.updateContent();
				}	
			} else {
				view.updateContent();
			}
			return OperationStatus.getOkStatus();
		}
	}

	/** Decodes an obfuscated string constant. */
	private static String unscrambleString(char[] chars) {
		int length = chars.length;
		for(int index = 0; index < length; ++index) {
			chars[index]^=(char)index%(char)5==0?(char)95:(char)index%(char)5==1?(char)118:(char)index%(char)5==2?(char)107:(char)index%(char)5==3?(char)101:(char)53;
		}

		return new String(chars).intern();
	}

}
