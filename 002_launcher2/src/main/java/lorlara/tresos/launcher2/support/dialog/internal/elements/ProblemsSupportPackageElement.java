/*
 * Writes the problems reported for one project into a problems.log file inside the support
 * package. copyElement creates the file under the given root and the target path. It then gathers,
 * from every registered feedback provider, the objects whose project name matches and passes them
 * to the feedback view's exporter.
 */
package lorlara.tresos.launcher2.support.dialog.internal.elements;

import lorlara.tresos.launcher2.feedback.FeedbackHandler;
import lorlara.tresos.launcher2.feedback.FeedbackObject;
import lorlara.tresos.launcher2.feedback.IFeedbackProvider;
import lorlara.tresos.launcher2.feedback.gui.FeedbackView;
import lorlara.tresos.lib2.util.Files;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class ProblemsSupportPackageElement extends SupportPackageElement {

	private String projectName;
	final static String PROBLEMS_FILE_NAME = "problems.log";

	public ProblemsSupportPackageElement(String label, String projectName, String targetPath, SupportPackageElement parent) {
		// There is no source file because the content is generated in copyElement, so the base
		// class copy logic is not used.
		super(label, null, targetPath, parent);
		this.projectName = projectName;
	}

	public String getProjectName() {
		return projectName;
	}

	/**
	 * @param path
	 * @throws IOException
	 */
	@Override
	public void copyElement(String path) throws IOException {
		File problemsLog = Paths.get(path, getTargetPath(), PROBLEMS_FILE_NAME).toFile();
		// Parent directories are created first so createNewFile can succeed. Its return value is
		// ignored, so an existing log file is reused.
		Files.assurePathExists(problemsLog);
		problemsLog.createNewFile();

		List<FeedbackObject> feedbackObjs = new ArrayList<>();

		for (IFeedbackProvider feedback : FeedbackHandler.getProviders()) {
			for (FeedbackObject obj : feedback.getFeedbackObjects()) {
				// Matching uses the exact project name. If nothing matches, the exporter receives
				// an empty list.
				if (obj.getProject().getName().equals(getProjectName())) {
					feedbackObjs.add(obj);
				}
			}
		}
		FeedbackView.exportProblems(problemsLog, feedbackObjs);
	}
}
