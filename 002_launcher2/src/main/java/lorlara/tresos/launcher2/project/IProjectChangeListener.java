package lorlara.tresos.launcher2.project;

/**
 * This interface defines the contract needed to be a receiver of ProjectChangeEvent
 */
public interface IProjectChangeListener {

	/**
	 * Returns an int value indicating the events of interest by this listener.
	 *
	 * @return int value indicating the events of interest for this
	 */
	int getMask();

	/**
	 * Returns the priority of the listener, important for registration member.
	 *
	 * @return int priority
	 */
	int getPriority();

    /**
     * ProjectManager calls this method, on every event notification of the assigned mask.
     * Note, that an event change listener must implement response immediately
     * and safely. Do not send time consuming, to open a wizard or do a non-responding
     * task.

     * @param event
     *            the project change event
     */
		void noteProjectChange(ProjectChangeEvent event);

		/**
		 * Is the listener a synchronous writer? Only sync publisher can change the data model.
		 *
		 * @return boolean: true if this project change listener modify the data model.
		 */
		boolean isSyncWriter();

}
