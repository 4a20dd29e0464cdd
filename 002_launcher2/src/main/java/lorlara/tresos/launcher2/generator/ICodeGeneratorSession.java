package lorlara.tresos.launcher2.generator;

import java.util.Map;

/**
 * Interface to be implemented by a code generator factory that needs a session.
 */
public interface ICodeGeneratorSession {
	/**
	 * Called synchronously before any code generators are run for a certain project.
	 * This function must return as quickly as possible. 
	 * So if some long operation has to be done, it should be done asynchronously,
	 * but {@link #finishCodeGeneration(int)} should wait for termination of the operation.
	 * @param sessionId session ID is unique for a certain project. May be used to identify the session in the generators.
	 * @param optionsMap Options.
	 */
	void beginCodeGeneration(int sessionId, Map<String, String> optionsMap);

	/** 
	 * Called synchronously after all code generators have finished for a certain project.
	 * @param sessionId the session ID passed to {@link #beginCodeGeneration(int, Map)}
	 */
	void finishCodeGeneration(int sessionId);
}
