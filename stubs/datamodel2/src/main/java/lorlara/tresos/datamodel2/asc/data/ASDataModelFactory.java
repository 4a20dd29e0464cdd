/*
 * Stand-in for the outside data model engine lorlara.tresos.datamodel2: only the members that the launcher calls.
 */
package lorlara.tresos.datamodel2.asc.data;

import lorlara.tresos.datamodel2.generator.DefaultGenerator;
import lorlara.tresos.datamodel2.generator.IGenerator;
import lorlara.tresos.lib2.util.InvalidOperationException;

/** Factory of the AUTOSAR flavour of the engine. */
public class ASDataModelFactory {
    public static final ASDataModelFactory INSTANCE = new ASDataModelFactory();

    /** A new template generator. */
    public IGenerator createGenerator() throws InvalidOperationException {
        return new DefaultGenerator();
    }
}
