package lorlara.tresos.launcher2.errorlog.internal;

import lorlara.tresos.launcher2.errorlog.ErrorLogView;
import lorlara.tresos.lib2.errorlog.entry.ErrorLogEntry;

import java.util.Comparator;
import java.util.EnumMap;
import java.util.Map;

import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;

/**
 * Sorting for the <code>ErrorLogView</code>. Manages the ordering and the sort
 * direction for each column.
 */
public class ErrorLogViewerSorter {

	/**
	 * Sort order
	 */
	public enum SortOrder {
		MESSAGE {
			@Override
			protected SortConfiguration createConfig(TreeViewerColumn column) {
				return new MessageSortConfiguration(column);
			}
		},
		CODE {
			@Override
			protected SortConfiguration createConfig(TreeViewerColumn column) {
				return new CodeSortConfiguration(column);
			}
		},
		DATE {
			@Override
			protected SortConfiguration createConfig(TreeViewerColumn column) {
				return new DateSortConfiguration(column);
			}
		},
		ORIGIN {
			@Override
			protected SortConfiguration createConfig(TreeViewerColumn column) {
				return new OriginSortConfiguration(column);
			}
		},
		ENTRY_TYPE {
			@Override
			protected SortConfiguration createConfig(TreeViewerColumn column) {
				return new EntryTypeSortConfiguration(column);
			}
		},
		VARIANT {
			@Override
			protected SortConfiguration createConfig(TreeViewerColumn column) {
				return new VariantSortConfiguration(column);
			}
		};

		/**
		 * Each constant builds its own column-specific configuration; registerSortConfiguration is
		 * the only caller.
		 */
		protected abstract SortConfiguration createConfig(TreeViewerColumn column);
	}

	private ErrorLogView errorLogView;
	/**
	 * Empty until columns are registered. For an unregistered SortOrder, get returns null and
	 * every method below that looks it up throws NullPointerException.
	 */
	private Map<SortOrder, SortConfiguration> sortConfigurations = new EnumMap<SortOrder, SortConfiguration>(SortOrder.class);

	/**
	 * Create a new sorter for a given error log view.
	 *
	 * @param errorLogView
	 */
	public ErrorLogViewerSorter(ErrorLogView errorLogView) {
		this.errorLogView = errorLogView;
	}

	/**
	 * Initializes sort priorities and directions for error log view columns.
	 */
	public void initializeColumnOrdering() {
		// All three columns must be registered before this call. Directions already start at -1,
		// so this only resets them to descending.
		setSortDirection(SortOrder.DATE, -1);
		setSortDirection(SortOrder.MESSAGE, -1);
		setSortDirection(SortOrder.CODE, -1);
	}

	/**
	 * Sets the direction for a single configuration in the error log view.
	 *
	 * @param sortOrder the sort order configuration
	 * @param direction the direction
	 */
	private void setSortDirection(SortOrder sortOrder, int direction) {
		SortConfiguration config = sortConfigurations.get(sortOrder);
		config.setDirection(direction);
	}

	/**
	 * Switches directions for a sort order configuration.
	 *
	 * @param sortOrder
	 */
	public void invertSortDirection(SortOrder sortOrder) {
		SortConfiguration config = sortConfigurations.get(sortOrder);
		config.invertOrder();
	}

	/**
	 * Sets the default viewer sorting for this sorter.
	 * Currently this sorts by date in descending order.
	 */
	public void resetViewerSorting() {
		// The direction is forced first so the date column always comes back newest first, even
		// after the user inverted it.
		setSortDirection(SortOrder.DATE, -1);
		setColumnSorting(SortOrder.DATE);
	}

	/**
	 * Set sorting for an error log view column.
	 * The column can be set active and the sort order can be set.
	 *
	 * @param sortOrder
	 */
	public void setColumnSorting(SortOrder sortOrder) {
		SortConfiguration config = sortConfigurations.get(sortOrder);
		// A new comparator on each call. It reads getDirection() at compare time, so a later
		// invertOrder takes effect without fetching it again.
		ViewerComparator comparator = config.getComparator();
		TreeViewerColumn column = config.getColumn();
		int direction = config.getSWTDirection();

		errorLogView.setColumnSorting(comparator, column, direction);
	}

	/**
	 * Registers a new sort configuration.
	 *
	 * @param column
	 * @param sortOrder
	 */
	public void registerSortConfiguration(TreeViewerColumn column, SortOrder sortOrder) {
		// Registering the same SortOrder again replaces the old configuration, and its direction
		// goes back to -1.
		sortConfigurations.put(sortOrder, sortOrder.createConfig(column));
	}

	/**
	 * Factory for column specific sorting. Each column which uses specific
	 * sort logic needs an own implementation of this class.
	 * It encapsulates the sort logic which is bound to the column.
	 *
	 * Known target types: String, long
	 */
	private static abstract class SortConfiguration {
		/**
		 * Null values come after non-null ones. Multiplying by a direction of -1 flips this, so in
		 * descending order nulls come first.
		 */
		static final Comparator<String> NATURAL_NULLS_LAST = Comparator.nullsLast(Comparator.naturalOrder());

		private int direction;
		private TreeViewerColumn column;

		/**
		 * Create a new sort configuration.
		 *
		 * @param column the column corresponding to this configuration
		 */
		public SortConfiguration(TreeViewerColumn column) {
			this.column = column;
			// Every column starts out descending.
			this.direction = -1;
		}

		/**
		 * Returns the appropriate <code>ViewerComparator</code> for the <code>Viewer</code>.
		 *
		 * @return new comparator instance
		 */
		public abstract ViewerComparator getComparator();

		/**
		 * Inverts the sort order in this configuration.
		 */
		public void invertOrder() {
			// Flips 1 to -1 and back. A value set to anything else, such as 0, only changes sign.
			direction *= -1;
		}

		/**
		 * Gets the current direction.
		 *
		 * @return 1 for ascending, -1 for descending
		 */
		public int getDirection() {
			return this.direction;
		}

		/**
		 * Sets the current direction.
		 *
		 * @param value 1 for ascending, -1 for descending
		 */
		public void setDirection(int value) {
			this.direction = value;
		}

		/**
		 * Gets the current SWT sort direction.
		 *
		 * @return SWT.UP or SWT.DOWN
		 */
		public int getSWTDirection() {
			// Only exactly 1 maps to SWT.UP; every other value, including 0, shows as SWT.DOWN.
			if (this.direction == 1) {
				return SWT.UP;
			} else {
				return SWT.DOWN;
			}
		}

		/**
		 * Gets the column containing the data to be sorted.
		 *
		 * @return this.column
		 */
		public TreeViewerColumn getColumn() {
			return this.column;
		}
	}

	/**
	 * Contains the logic which is specific to the Message column.
	 */
	private static class MessageSortConfiguration extends SortConfiguration {

		public MessageSortConfiguration(TreeViewerColumn column) {
			super(column);
		}

		@Override
		public ViewerComparator getComparator() {
			return new ViewerComparator() {
				@Override
				public int compare(Viewer viewer, Object obj1, Object obj2) {
					if (obj1 instanceof ErrorLogEntry && obj2 instanceof ErrorLogEntry) {
						String msg1 = ((ErrorLogEntry) obj1).getShortMessageLocalized();
						String msg2 = ((ErrorLogEntry) obj2).getShortMessageLocalized();
						return NATURAL_NULLS_LAST.compare(msg1, msg2) * getDirection();
					}
					// Pairs where either element is not an ErrorLogEntry fall back to the default
					// ViewerComparator ordering, still scaled by direction.
					return super.compare(viewer, obj1, obj2) * getDirection();
				}
			};
		}
	}

	/**
	 * Sort configuration for the code column.
	 */
	private static class CodeSortConfiguration extends SortConfiguration {

		public CodeSortConfiguration(TreeViewerColumn column) {
			super(column);
		}

		@Override
		public ViewerComparator getComparator() {
			return new ViewerComparator() {
				@Override
				public int compare(Viewer viewer, Object obj1, Object obj2) {
					if (obj1 instanceof ErrorLogEntry && obj2 instanceof ErrorLogEntry) {
						String code1 = ((ErrorLogEntry) obj1).getCode();
						String code2 = ((ErrorLogEntry) obj2).getCode();
						try {
							// use integer compare as code is integer
							int int1 = Integer.parseInt(code1);
							int int2 = Integer.parseInt(code2);
							return Integer.compare(int1, int2) * getDirection();
						} catch (NumberFormatException ex) {
							// fallback to string
							return NATURAL_NULLS_LAST.compare(code1, code2) * getDirection();
						}
					}
					return super.compare(viewer, obj1, obj2) * getDirection();
				}
			};
		}
	}

	/**
	 * Sort configuration for the date column.
	 */
	private static class DateSortConfiguration extends SortConfiguration {

		public DateSortConfiguration(TreeViewerColumn column) {
			super(column);
		}

		@Override
		public ViewerComparator getComparator() {
			return new ViewerComparator() {
				@Override
				public int compare(Viewer viewer, Object obj1, Object obj2) {
					if (obj1 instanceof ErrorLogEntry && obj2 instanceof ErrorLogEntry) {
						long ts1 = ((ErrorLogEntry) obj1).getTimestampMillis();
						long ts2 = ((ErrorLogEntry) obj2).getTimestampMillis();
						// Entries with the same millisecond are ordered by sequence number, so
						// their logging order holds.
						if (ts1 == ts2) {
							ts1 = ((ErrorLogEntry) obj1).getSequenceNumber();
							ts2 = ((ErrorLogEntry) obj2).getSequenceNumber();
						}
						// Long.compare avoids the overflow a subtraction of two timestamps could
						// cause.
						return Long.compare(ts1, ts2) * getDirection();
					}
					return super.compare(viewer, obj1, obj2) * getDirection();
				}
			};
		}

	}

	/**
	 * Sort configuration for the origin column.
	 */
	private static class OriginSortConfiguration extends SortConfiguration {

		public OriginSortConfiguration(TreeViewerColumn column) {
			super(column);
		}

		@Override
		public ViewerComparator getComparator() {
			return new ViewerComparator() {
				@Override
				public int compare(Viewer viewer, Object obj1, Object obj2) {
					if (obj1 instanceof ErrorLogEntry && obj2 instanceof ErrorLogEntry) {
						String origin1 = ((ErrorLogEntry) obj1).getOrigin();
						String origin2 = ((ErrorLogEntry) obj2).getOrigin();
						return NATURAL_NULLS_LAST.compare(origin1, origin2) * getDirection();
					}
					return super.compare(viewer, obj1, obj2) * getDirection();
				}
			};
		}
	}

	/**
	 * Sort configuration for the entry type column.
	 */
	private static class EntryTypeSortConfiguration extends SortConfiguration {

		public EntryTypeSortConfiguration(TreeViewerColumn column) {
			super(column);
		}

		@Override
		public ViewerComparator getComparator() {
			return new ViewerComparator() {
				@Override
				public int compare(Viewer viewer, Object obj1, Object obj2) {
					if (obj1 instanceof ErrorLogEntry && obj2 instanceof ErrorLogEntry) {
						String entryType1 = ((ErrorLogEntry) obj1).getEntryType();
						String entryType2 = ((ErrorLogEntry) obj2).getEntryType();
						return NATURAL_NULLS_LAST.compare(entryType1, entryType2) * getDirection();
					}
					return super.compare(viewer, obj1, obj2) * getDirection();
				}
			};
		}
	}

	/**
	 * Sort configuration for the variant column.
	 */
	private static class VariantSortConfiguration extends SortConfiguration {

		public VariantSortConfiguration(TreeViewerColumn column) {
			super(column);
		}

		@Override
		public ViewerComparator getComparator() {
			return new ViewerComparator() {
				@Override
				public int compare(Viewer viewer, Object obj1, Object obj2) {
					if (obj1 instanceof ErrorLogEntry && obj2 instanceof ErrorLogEntry) {
						String variant1 = ((ErrorLogEntry) obj1).getVariant();
						String variant2 = ((ErrorLogEntry) obj2).getVariant();
						return NATURAL_NULLS_LAST.compare(variant1, variant2) * getDirection();
					}
					return super.compare(viewer, obj1, obj2) * getDirection();
				}
			};
		}
	}
}
