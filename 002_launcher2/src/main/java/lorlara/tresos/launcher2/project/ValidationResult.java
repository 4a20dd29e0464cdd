/*
 * Collects validation messages in two sets, errors and warnings, and skips null, empty or repeated
 * messages. Insertion order is kept, so the first-error and first-warning getters return the
 * earliest message added.
 */
package lorlara.tresos.launcher2.project;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Contains a set of validation messages
 */
public class ValidationResult {
	
	/**
	 * LinkedHashSet keeps insertion order, which getFirstError relies on.
	 */
	private Set<String> m_errors = new LinkedHashSet<String>();
	private Set<String> m_warnings = new LinkedHashSet<String>();
	
	public void addError (String errorMsg) 
	{
		if (errorMsg == null || errorMsg.length() == 0) return;
		m_errors.add(errorMsg);
	}
	
	public boolean hasErrors () 
	{
		return m_errors.size() > 0;
	}
	
	public String getFirstError () 
	{
		if (!hasErrors()) return null;
		return m_errors.iterator().next();
	}
	
	public Set<String> getErrors ()
	{
		// The copy is a plain HashSet, so callers cannot change this result's errors, but the
		// order is lost.
		return new HashSet<String>(m_errors);
	}
	
	public void addWarning (String warningMsg) 
	{
		if (warningMsg == null || warningMsg.length() == 0) return;
		m_warnings.add(warningMsg);
	}
	
	public boolean hasWarnings () 
	{
		return m_warnings.size() > 0;
	}
	
	public String getFirstWarning () 
	{
		if (!hasWarnings()) return null;
		return m_warnings.iterator().next();
	}
	
	public Set<String> getWarnings ()
	{
		return new HashSet<String>(m_warnings);
	}
}
