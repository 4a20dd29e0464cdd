/*
 * Defines a public type whose only constructor takes a configuration element named root.
 */
package lorlara.tresos.launcher2.module;

import org.eclipse.core.runtime.IConfigurationElement;

public class DependencyExpression {

	public DependencyExpression(IConfigurationElement root) {

	}

}
