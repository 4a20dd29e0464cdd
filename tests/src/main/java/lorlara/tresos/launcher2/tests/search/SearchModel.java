/*
 * Builds an in-memory data model for search, console and XPath tests from the inline xdm text. The
 * constructor writes that text to a temporary file, parses it, and adds every parsed root to a new
 * model. It then binds the single module configuration to its schema and clears dirty flags, so
 * tests start from a clean, bound configuration. Tests reach the configuration's variables through
 * child.
 */
package lorlara.tresos.launcher2.tests.search;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import lorlara.tresos.datamodel2.asc.utility.ModuleConfiguration;
import lorlara.tresos.datamodel2.data.DataModel;
import lorlara.tresos.datamodel2.data.adapter.DirtyAdapter;
import lorlara.tresos.datamodel2.data.node.INode;
import lorlara.tresos.datamodel2.data.node.types.ContainerDataNode;
import lorlara.tresos.datamodel2.xdm.parser.XDMParserFactory;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * A small data model for the search, console and XPath function tests: the schema of one module
 * (definition ASPath:/Defs/Mod) and one bound configuration Cfg of it, read from the data model's
 * own xdm format as a project loads its files.
 */
final class SearchModel {
    /**
     * The schema part declares three variables, MaxCount, Enabled and Title, of types INTEGER,
     * BOOLEAN and STRING. The configuration Cfg refers to that definition through its DEF
     * attribute and gives them the values 4711, true and "Hello World", each with its own
     * attributes.
     */
    static final String XDM = """
        <xdm version="1">
          <node class="container-schema" name="SchemaRoot" type="AUTOSAR">
            <node class="list-schema" name="TOP-LEVEL-PACKAGES" type="TOP-LEVEL-PACKAGES">
              <node class="container-schema" name="Defs" type="AR-PACKAGE">
                <node class="list-schema" name="ELEMENTS" type="ELEMENTS">
                  <node class="container-schema" name="Mod" type="MODULE-DEF">
                    <node class="variable-schema" name="MaxCount" type="INTEGER">
                      <a name="LABEL"><v>Maximum count</v></a>
                      <a name="DESC"><v>Upper limit of the counter.</v></a>
                    </node>
                    <node class="variable-schema" name="Enabled" type="BOOLEAN"/>
                    <node class="variable-schema" name="Title" type="STRING"/>
                  </node>
                </node>
              </node>
            </node>
          </node>
          <node class="container" name="AUTOSAR" type="AUTOSAR">
            <node class="list" name="TOP-LEVEL-PACKAGES" type="TOP-LEVEL-PACKAGES">
              <node class="container" name="Pkg" type="AR-PACKAGE">
                <node class="list" name="ELEMENTS" type="ELEMENTS">
                  <node class="choice" name="Cfg" type="ELEMENT">
                    <node class="container" name="Cfg" type="MODULE-CONFIGURATION">
                      <a name="DEF"><v>ASPath:/Defs/Mod</v></a>
                      <node class="variable" name="MaxCount" type="INTEGER"><value>4711</value>
                        <a name="IMPLEMENTATIONCONFIGCLASS"><v>PreCompile</v></a>
                      </node>
                      <node class="variable" name="Enabled" type="BOOLEAN"><value>true</value>
                        <a name="ORIGIN"><v>calculated</v></a>
                        <a name="AUTO"><v>true</v></a>
                        <a name="COMMENTS"><v>Reviewed by Bob</v></a>
                      </node>
                      <node class="variable" name="Title" type="STRING"><value>Hello World</value>
                        <a name="CUSTOM_DATA"><v>lorlara.tests.owner=Team Blue</v></a>
                      </node>
                    </node>
                  </node>
                </node>
              </node>
            </node>
          </node>
        </xdm>
        """;

    final DataModel model = new DataModel();
    final ContainerDataNode config;

    SearchModel() throws Exception {
        // The parser reads from a file, so the text is written to a temporary UTF-8 file that is
        // deleted when the JVM exits.
        File file = File.createTempFile("search", ".xdm");
        file.deleteOnExit();
        Files.writeString(file.toPath(), XDM, StandardCharsets.UTF_8);
        OperationStatus status = OperationStatus.getOkStatus();
        for (INode node : XDMParserFactory.read(file, status)) {
            model.getRootNode().addChild(node, status);
        }
        // Takes the first module configuration found; the text holds only Cfg. bindSchema links it
        // to the definition its DEF path names.
        config = ModuleConfiguration.getAll(model, status).get(0);
        config.bindSchema(status);
        // The status collects errors from parsing, adding and binding, so any of them stops
        // construction.
        if (!status.isOk()) {
            throw new IllegalStateException(status.toString());
        }
        // Clearing dirty flags after loading keeps the setup from counting as changes in the
        // tests.
        DirtyAdapter.clearDirty(model.getRootNode());
    }

    /**
     * Returns a direct child of Cfg by name, for example "MaxCount".
     */
    INode child(String name) {
        return config.getChild(name);
    }
}
