/*
 * Models one node of a support-package tree: a label, an optional source file and a target path
 * relative to the package root. Creating a node with a parent adds it to that parent's children,
 * so the tree is built in construction order. copyElement writes a node under a given root
 * directory. Subclasses override it for module bundles and problem logs.
 */
package lorlara.tresos.launcher2.support.dialog.internal.elements;

import lorlara.tresos.launcher2.support.dialog.internal.CustomerSupportContactUtils;
import lorlara.tresos.lib2.util.Files;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class SupportPackageElement {

	private String label;
	private File sourcePath;
	private String targetPath;

	private List<SupportPackageElement> children = new ArrayList<>();
	private SupportPackageElement parent;
	/**
	 * This flag is only stored and read here, and it defaults to false.
	 */
	private boolean isImporterFile = false;

	public SupportPackageElement(String label, File sourcePath, String targetPath, SupportPackageElement parent) {
		this.label = label;
		this.sourcePath = sourcePath;
		this.targetPath = targetPath;
		this.parent = parent;
		// Root nodes are created with a null parent and are registered nowhere.
		if (parent != null) {
			parent.addChild(this);
		}
	}

	public void addChild(SupportPackageElement child) {
		children.add(child);

	}

	public String getLabel() {
		return label;
	}


	public File getSourcePath() {
		return sourcePath;
	}

	public String getTargetPath() {
		return targetPath;
	}

	public List<SupportPackageElement> getChildren() {
		return children;
	}

	public SupportPackageElement getParent() {
		return parent;
	}

	public void copyElement(String path) throws IOException {
		File target = Paths.get(path, getTargetPath()).toFile();
		// There are three cases. An existing source is copied to the target. A leaf with no usable
		// source becomes an empty file after its parent directories are created. A node with
		// children becomes a directory. A source that is set but missing on disk falls through to
		// the other two cases.
		if (getSourcePath() != null && getSourcePath().exists()) {
			CustomerSupportContactUtils.copyFile(getSourcePath(), target);
		}
		else if (getChildren().isEmpty()) {
			Files.assurePathExists(target);
			target.createNewFile();
		} else {
			target.mkdirs();
		}
	}

	public void setIsImporterFile(boolean importerFile) {
		isImporterFile = importerFile;
	}

	public boolean isImporterFile() {
		return isImporterFile;
	}

	@Override
	public String toString() {
		// Falls back to Object's default text when no target path is set.
		return targetPath != null ? targetPath : super.toString();
	}
}
