/*
 * Builds an Eclipse search dialog page that collects a text pattern, option checkboxes and a scope
 * radio choice, and turns them into a TresosSearchQuery that runs in the background. createControl
 * builds the widgets. setVisible fills the combo's history once, restores the last query or the
 * defaults, then refreshes the regex status. Editing the combo or toggling the case or regex
 * checkbox revalidates through handleSelectionChanged, and picking a history entry copies that
 * entry's settings back into the controls. performAction rejects an invalid regular expression,
 * maps the radio buttons to a Scope, builds the query with TresosSearchQuery.store and starts it.
 */
package lorlara.tresos.launcher2.search;

import lorlara.tresos.launcher2.generated.nls.Launcher2NLS;

import java.util.Vector;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.jface.bindings.keys.ParseException;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.fieldassist.ComboContentAdapter;
import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.jface.text.FindReplaceDocumentAdapterContentProposalProvider;
import org.eclipse.search.ui.ISearchPage;
import org.eclipse.search.ui.ISearchPageContainer;
import org.eclipse.search.ui.NewSearchUI;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * The query pane for the search of name/descriptions and values in the
 * configuration graphs.
 */
public class TresosSearchPage extends DialogPage implements ISearchPage {
  /**
   * The ID of the page.
   */
  public static final String ID = "TresosSearch"; //$NON-NLS-1$

  /**
   * Pattern entry field; its drop-down items are the history patterns in the same order as
   * TresosSearchQuery.getHistory() at the time the page was first shown.
   */
  private Combo m_searchCombo;
  private Button m_caseSensitive = null;
  private Button m_regex = null;
  /**
   * Shows either the first line of a regex syntax error in the error color or a hint text in the
   * default color; written only through statusMessage.
   */
  private CLabel m_statusLabel;

  /**
   * Filter checkboxes, split by separators into dirty, auto, node kinds, config classes and
   * post-build-selectable sections; all are passed as flags to TresosSearchQuery.store.
   */
  private Group m_groupLimitTo = null;
  private Button m_dirty = null;
  private Button m_auto = null;
  private Button m_default = null;
  private Button m_calculated = null;
  private Button m_manual = null;
  private Button m_imported = null;
  private Button m_preconfigured = null;
  private Button m_recommended = null;
  
  // published information button
  private Button m_publishedInfo = null;
  private Button m_preCompile = null;
  private Button m_linkTime = null;
  private Button m_postBuild = null;
  private Button m_postBuildSelectable = null;

  /**
   * Chooses which node texts the query matches against: name, value, description, comment and
   * custom attribute.
   */
  private Group m_groupSearchFor = null;
  private Button m_name = null;
  private Button m_value = null;
  private Button m_desc = null;
  private Button m_comment = null;
  private Button customAttribute = null;
  
  /**
   * Radio buttons in one group, so SWT keeps only one selected; performAction reads them to pick
   * the Scope.
   */
  private Group m_scope = null;
  private Button m_workspace = null;
  private Button m_projects = null;
  private Button m_modules = null;
  private Button m_editor = null;

  /**
   * Guards setVisible so the combo history is loaded only on the first show; later history changes
   * are not reflected in the combo items.
   */
  private boolean fFirstTime = true;

  /**
   * Set by the search framework through setContainer and handed back by getContainer; no other
   * method here reads it.
   */
  private ISearchPageContainer m_container;

  /**
   * Information icon on the combo, shown only while regex mode is on.
   */
  private ControlDecoration m_decoration;

  /**
   * Regex content assist on the combo; handleSelectionChanged enables it only while the regex
   * checkbox is selected.
   */
  private ContentProposalAdapter m_contentProposalAdapter;

  /**
   * Returns false to keep the dialog open when the regex does not compile, true once the query has
   * been started.
   */
  public boolean performAction() {
    try {
      // Compiling here only validates; the error text itself is already on the status label from
      // handleSelectionChanged.
      if (m_regex.getSelection()) {
    	Pattern.compile(m_searchCombo.getText());
      }
    }
    catch (PatternSyntaxException ex) {
      return false;
    }
    
    TresosSearchQuery.Scope scope;
    // Checks projects, modules and editor in that order and falls back to WORKSPACE, so a state
    // with no radio selected still yields a scope.
    if (m_projects.getSelection()) {
      scope = TresosSearchQuery.Scope.PROJECTS;
    }
    else if (m_modules.getSelection()) {
      scope = TresosSearchQuery.Scope.MODULES;
    }
    else if (m_editor.getSelection()) {
      scope = TresosSearchQuery.Scope.EDITOR;
    }
    else {
      scope = TresosSearchQuery.Scope.WORKSPACE;
    }
    
    // All flags are booleans, so store accepts any order; the order here is text, case, regex,
    // five search-for flags, eight limit flags, five config-class flags, then scope, and it
    // differs from the on-screen order (calculated before preconfigured), so keep it matched to
    // store's parameters when editing.
    TresosSearchQuery query = TresosSearchQuery
        .store(m_searchCombo.getText(), m_caseSensitive.getSelection(), m_regex
            .getSelection(), m_name.getSelection(), m_value.getSelection(),
            m_desc.getSelection(), m_comment.getSelection(),
            customAttribute.getSelection(), m_dirty.getSelection(), 
            m_auto.getSelection(),m_default.getSelection(), 
            m_calculated.getSelection(), m_manual.getSelection(),
            m_imported.getSelection(), m_preconfigured.getSelection(),
            m_recommended.getSelection(), m_publishedInfo.getSelection(),
            m_preCompile.getSelection(), m_linkTime.getSelection(),
            m_postBuild.getSelection(), m_postBuildSelectable.getSelection(),
            scope);
    
    // The search runs as a background job, so this method returns without waiting for results.
    NewSearchUI.runQueryInBackground(query);
    return true;
  }

  public void setContainer(ISearchPageContainer container) {
    m_container = container;
  }

  public ISearchPageContainer getContainer() {
    return m_container;
  }

  /**
   * Lays out a one-column outer composite: a two-column pane for the pattern, then three
   * equal-width option groups, then a filler.
   */
  public void createControl(Composite parent) {
    Composite p = new Composite(parent, SWT.FILL);
    p.setLayout(new GridLayout(1, false));
    p.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    
    Composite mainPane = new Composite(p, SWT.NONE);
    // Two columns give rows of label (spanning both), combo with the case checkbox, and status
    // label with the regex checkbox.
    mainPane.setLayout(new GridLayout(2, false));
    mainPane.setLayoutData(new GridData(SWT.FILL));
    
    createSearchPatternControls(mainPane);
    createRegExControl(mainPane);
    
    
    Composite options = new Composite(p, SWT.FILL);
    // The true flag makes the search-for, limit-to and scope groups equally wide.
    options.setLayout(new GridLayout(3, true));
    options.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
    
    createSearchForGroup(options);
    createLimitToGroup(options);
    createScopeGroup(options);

    // Grabs the leftover vertical space so the option groups stay at the top when the dialog is
    // enlarged.
    Composite dummy = new Composite(p, SWT.FILL);
    dummy.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    
    // Registers the outer composite as this page's control for the DialogPage framework.
    setControl(p);
  }

  /**
   * creates the widgets for the searched string
   */
  private void createSearchPatternControls(Composite parent) {
    Label label = new Label(parent, SWT.LEFT);
    label.setText(Launcher2NLS.LABEL_CONTAINING_TEXT());
    // Spans both columns of mainPane so the combo and checkbox start on the next row.
    label.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1));
    label.setFont(parent.getFont());

    // Pattern text + content assist
    m_searchCombo = new Combo(parent, SWT.SINGLE | SWT.BORDER);
    m_decoration = new ControlDecoration(m_searchCombo, SWT.TOP | SWT.LEFT);
    Image image = FieldDecorationRegistry.getDefault().getFieldDecoration(
        FieldDecorationRegistry.DEC_INFORMATION).getImage();
    m_decoration.setImage(image);
    // Without this the icon would appear only while the combo has focus; show and hide in
    // handleSelectionChanged still decide whether it appears at all.
    m_decoration.setShowOnlyOnFocus(false);
    GridData gdata = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
    m_searchCombo.setLayoutData(gdata);

    KeyStroke keyStroke;
    // Typing '?' or '(' opens proposals automatically; Ctrl+Space opens them on demand.
    char[] autoActivationCharacters = new char[] { '?', '(' };
    try {
      keyStroke = KeyStroke.getInstance("Ctrl+Space");
      m_contentProposalAdapter = new ContentProposalAdapter(m_searchCombo,
          new ComboContentAdapter(),
          new FindReplaceDocumentAdapterContentProposalProvider(true), keyStroke,
          autoActivationCharacters);
    }
    catch (ParseException ex) {
      // When the key stroke cannot be parsed the trace is printed and no proposal adapter is
      // created.
      ex.printStackTrace();
    }

    // Fires when an item is picked from the drop-down, which restores that history entry's
    // settings.
    m_searchCombo.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        handleHistorySelected();
      }
    });

    // Revalidates on every text change so the regex error or hint stays current while typing.
    m_searchCombo.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        handleSelectionChanged();
      }
    });

    m_searchCombo.setFont(parent.getFont());

    // Text case sensitive check box
    m_caseSensitive = new Button(parent, SWT.CHECK);
    GridData data = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
    m_caseSensitive.setLayoutData(data);
    m_caseSensitive.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        handleSelectionChanged();
      }
    });
    m_caseSensitive.setText(Launcher2NLS.ACTION_CASE_SENSITIVE());
  }


  /**
   * creates the widgets for the regex choice and status
   */
  private void createRegExControl(Composite mainPane) {
    // Placed in the first column under the combo, with the regex checkbox aligned under the case
    // checkbox.
    m_statusLabel = new CLabel(mainPane, SWT.LEFT);
    m_statusLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false,
        1, 1));
    m_statusLabel.setFont(mainPane.getFont());
    m_statusLabel.setAlignment(SWT.LEFT);

    // regular expression check box
    m_regex = new Button(mainPane, SWT.CHECK);
    GridData data = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1);
    m_regex.setLayoutData(data);
    m_regex.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        handleSelectionChanged();
      }
    });
    m_regex.setText(Launcher2NLS.ACTION_REGEX());
  }

  /**
   * creates the options for search field
   */
  private void createSearchForGroup(Composite mainPane) {
    m_groupSearchFor = new Group(mainPane, SWT.FILL);
    m_groupSearchFor.setText(Launcher2NLS.ACTION_SEARCH_FOR());
    m_groupSearchFor.setLayout(new GridLayout(1, false));
    m_groupSearchFor.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));

    m_name = new Button(m_groupSearchFor, SWT.CHECK);
    m_name.setText(Launcher2NLS.ACTION_NAME());
    m_value = new Button(m_groupSearchFor, SWT.CHECK);
    m_value.setText(Launcher2NLS.ACTION_VALUE());
    m_desc = new Button(m_groupSearchFor, SWT.CHECK);
    m_desc.setText(Launcher2NLS.ACTION_DESCRIPTION());
    m_comment = new Button(m_groupSearchFor, SWT.CHECK);
    m_comment.setText(Launcher2NLS.ACTION_COMMENT());
    customAttribute = new Button(m_groupSearchFor, SWT.CHECK);
    customAttribute.setText(Launcher2NLS.ACTION_CUSTOM_ATTRIBUTE());
  }

  /**
   * creates the options for limit to field
   */
  private void createLimitToGroup(Composite mainPane) {
    m_groupLimitTo = new Group(mainPane, SWT.FILL);
    m_groupLimitTo.setText(Launcher2NLS.ACTION_LIMIT_TO());
    m_groupLimitTo.setLayout(new GridLayout(1, false));
    m_groupLimitTo.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
    
    m_dirty = new Button(m_groupLimitTo, SWT.CHECK);
    m_dirty.setText(Launcher2NLS.ACTION_DIRTY_NODES());
    // Each separator closes one section of the group: dirty, auto, node kinds, config classes,
    // then post-build selectable.
    Label separator = new Label(m_groupLimitTo, SWT.HORIZONTAL | SWT.SEPARATOR | SWT.CENTER);
    separator.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
    m_auto = new Button(m_groupLimitTo, SWT.CHECK);
    m_auto.setText(Launcher2NLS.ACTION_AUTO_NODES());
    separator = new Label(m_groupLimitTo, SWT.HORIZONTAL | SWT.SEPARATOR | SWT.CENTER);
    separator.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
    m_default = new Button(m_groupLimitTo, SWT.CHECK);
    m_default.setText(Launcher2NLS.ACTION_DEFAULT());
    m_preconfigured = new Button(m_groupLimitTo, SWT.CHECK);
    m_preconfigured.setText(Launcher2NLS.ACTION_PRECONFIGURED());
    m_recommended = new Button(m_groupLimitTo, SWT.CHECK);
    m_recommended.setText(Launcher2NLS.ACTION_RECOMMENDED());
    m_calculated = new Button(m_groupLimitTo, SWT.CHECK);
    m_calculated.setText(Launcher2NLS.ACTION_CALCULATED());
    m_imported = new Button(m_groupLimitTo, SWT.CHECK);
    m_imported.setText(Launcher2NLS.ACTION_IMPORTED());
    m_manual = new Button(m_groupLimitTo, SWT.CHECK);
    m_manual.setText(Launcher2NLS.ACTION_MANUAL());
    separator = new Label(m_groupLimitTo, SWT.HORIZONTAL | SWT.SEPARATOR | SWT.CENTER);
    separator.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
    
    m_publishedInfo = new Button(m_groupLimitTo, SWT.CHECK);
    m_publishedInfo.setText(Launcher2NLS.TITLE_CONFIG_CLASS_PUBLISHED_INFORMATION());
    m_publishedInfo.setToolTipText(Launcher2NLS.TOOLTIP_SEARCH_PUBLISHED_INFORMATION());
    
    m_preCompile = new Button(m_groupLimitTo, SWT.CHECK);
    m_preCompile.setText(Launcher2NLS.TITLE_CONFIG_CLASS_PRE_COMPILE());
    m_preCompile.setToolTipText(Launcher2NLS.TOOLTIP_SEARCH_PRE_COMPILE());
    
    m_linkTime = new Button(m_groupLimitTo, SWT.CHECK);
    m_linkTime.setText(Launcher2NLS.TITLE_CONFIG_CLASS_LINK());
    m_linkTime.setToolTipText(Launcher2NLS.TOOLTIP_SEARCH_LINK());
    
    m_postBuild = new Button(m_groupLimitTo, SWT.CHECK);
    m_postBuild.setText(Launcher2NLS.TITLE_CONFIG_CLASS_POST_BUILD());
    m_postBuild.setToolTipText(Launcher2NLS.TOOLTIP_SEARCH_POST_BUILD());
    
    separator = new Label(m_groupLimitTo, SWT.HORIZONTAL | SWT.SEPARATOR | SWT.CENTER);
    separator.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));

    m_postBuildSelectable = new Button(m_groupLimitTo, SWT.CHECK);
    m_postBuildSelectable.setText(Launcher2NLS.TITLE_POST_BUILD_SELECTABLE());
    m_postBuildSelectable.setToolTipText(Launcher2NLS.TOOLTIP_SEARCH_POST_BUILD_SELECTABLE());
}
  
  /**
   * creates the options for scope field
   */
  private void createScopeGroup(Composite mainPane) {
    m_scope = new Group(mainPane, SWT.FILL);
    m_scope.setText(Launcher2NLS.ACTION_SCOPE());
    m_scope.setLayout(new GridLayout(1, false));
    m_scope.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));

    m_workspace = new Button(m_scope, SWT.RADIO);
    m_workspace.setText(Launcher2NLS.ACTION_WORKSPACE());
    // Workspace is the initial scope until setLastQuery or setToDefault overwrites the selection.
    m_workspace.setSelection(true);
    m_workspace.setToolTipText(Launcher2NLS.TOOLTIP_SEARCH_WORKSPACE());
    
    m_projects = new Button(m_scope, SWT.RADIO);
    m_projects.setText(Launcher2NLS.ACTION_ENCLOSING_PROJECTS());
    m_projects.setToolTipText(Launcher2NLS.TOOLTIP_SEARCH_PROJECTS());

    m_modules = new Button(m_scope, SWT.RADIO);
    m_modules.setText(Launcher2NLS.ACTION_ENCLOSING_MODULES());
    m_modules.setToolTipText(Launcher2NLS.TOOLTIP_SEARCH_MODULES());

    m_editor = new Button(m_scope, SWT.RADIO);
    m_editor.setText(Launcher2NLS.ACTION_ACTIVE_EDITOR());
    m_editor.setToolTipText(Launcher2NLS.TOOLTIP_SEARCH_EDITOR());
  }
  
  /**
   * Initializes itself from the last settings
   */
  private void setLastQuery() {
    // Returns null before any query has been stored, which leads to the defaults.
    TresosSearchQuery lastQuery = TresosSearchQuery.getLastQuery();
    if (lastQuery != null) {
      m_searchCombo.setText(lastQuery.getPattern());
      m_caseSensitive.setSelection(lastQuery.isCaseSensitive());
      m_regex.setSelection(lastQuery.isRegExSearch());
      m_name.setSelection(lastQuery.isNameSearch());
      m_value.setSelection(lastQuery.isValueSearch());
      m_desc.setSelection(lastQuery.isDescriptionSearch());
      m_comment.setSelection(lastQuery.isCommentSearch());
      customAttribute.setSelection(lastQuery.isCustomAttributeSearch());
      m_dirty.setSelection(lastQuery.isDirtyNodeSearch());
      m_auto.setSelection(lastQuery.isAutoNodeSearch());
      m_default.setSelection(lastQuery.isDefaultNodeSearch());
      m_calculated.setSelection(lastQuery.isCalculatedNodeSearch());
      m_manual.setSelection(lastQuery.isManualNodeSearch());
      m_imported.setSelection(lastQuery.isImportedNodeSearch());
      m_preconfigured.setSelection(lastQuery.isPreconfiguredNodeSearch());
      m_recommended.setSelection(lastQuery.isRecommendedNodeSearch());
      m_publishedInfo.setSelection(lastQuery.isPublishedInfoNodeSearch());
      m_preCompile.setSelection(lastQuery.isPreCompileNodeSearch());
      m_linkTime.setSelection(lastQuery.isLinkTimeNodeSearch());
      m_postBuild.setSelection(lastQuery.isPostBuildNodeSearch());
      m_postBuildSelectable.setSelection(lastQuery.isPostBuildSelectableNodeSearch());
      // Each radio is set from equality with the stored scope, so exactly one ends up selected for
      // any of the four Scope values.
      m_workspace.setSelection(lastQuery.getScope() == TresosSearchQuery.Scope.WORKSPACE);
      m_projects.setSelection(lastQuery.getScope() == TresosSearchQuery.Scope.PROJECTS);
      m_modules.setSelection(lastQuery.getScope() == TresosSearchQuery.Scope.MODULES);
      m_editor.setSelection(lastQuery.getScope() == TresosSearchQuery.Scope.EDITOR);
    }
    else {
      setToDefault();
    }
  }

  /**
   * Set the default settings to the ui controls.
   */
  private void setToDefault() {
    m_searchCombo.setText("");
    m_caseSensitive.setSelection(false);
    m_regex.setSelection(false);
    // search for name, value, desc, comment
    m_name.setSelection(true);
    m_value.setSelection(true);
    m_desc.setSelection(true);
    m_comment.setSelection(true);
    customAttribute.setSelection(true);
    // do not limit to dirty or auto nodes
    m_dirty.setSelection(false);
    m_auto.setSelection(false);
    // set all schema node kinds to true at default (do not filter)
    m_default.setSelection(true);
    m_calculated.setSelection(true);
    m_manual.setSelection(true);
    m_imported.setSelection(true);
    m_preconfigured.setSelection(true);
    m_recommended.setSelection(true);
    // do not search in config classes
    m_publishedInfo.setSelection(false);
    m_preCompile.setSelection(false);
    m_linkTime.setSelection(false);
    m_postBuild.setSelection(false);
    m_postBuildSelectable.setSelection(false);
    // set default search scope to workspace
    m_workspace.setSelection(true);
    m_projects.setSelection(false);
    m_modules.setSelection(false);
    m_editor.setSelection(false);
  }

  /**
   * Syncs the case checkbox, decoration, content assist and status label with the regex checkbox
   * and the current text.
   */
  private void handleSelectionChanged() {
    // Case sensitivity is greyed out in regex mode, though its stored value is still passed to the
    // query.
    m_caseSensitive.setEnabled(!m_regex.getSelection());
    if (m_regex.getSelection()) {
      m_decoration.show();
      m_contentProposalAdapter.setEnabled(true);

      try {
        // Validation only; the compiled pattern is thrown away.
        Pattern.compile(m_searchCombo.getText());
      }
      catch (PatternSyntaxException ex) {
        // The message spans several lines; for the pattern "(" it starts with "Unclosed group near
        // index 1" followed by a line with the pattern and one with a caret.
        String locMessage = ex.getLocalizedMessage();
        int i = 0;
        // Stops at the first CR or LF, so only the first line is shown; if there is none, i
        // reaches the length and the whole message is kept.
        for (i=0; i<locMessage.length(); i++) {
          if ("\n\r".indexOf(locMessage.charAt(i))!=-1) {
            break;
          }
        }
        statusMessage(true, locMessage.substring(0, i));
        // Returns early so the error text is not overwritten by the assist hint below.
        return;
      }
      statusMessage(false, Launcher2NLS.TXT_USE_ASSIST());
    }
    else {
      m_decoration.hide();
      m_contentProposalAdapter.setEnabled(false);
      // Plain text mode shows the general search hint instead of the assist hint.
      statusMessage(false, Launcher2NLS.TXT_SEARCH_HINT());
    }
  }

  private void statusMessage(boolean error, String message) {
    m_statusLabel.setText(message);
    
    if (error) {
      m_statusLabel.setForeground(JFaceColors.getErrorText(m_statusLabel.getDisplay()));
    }
    else {
      // A null foreground restores the label's default color after an error.
      m_statusLabel.setForeground(null);
    }
  }

  @Override
  public void setVisible(boolean visible) {
    // The null check skips the focus and history work when createControl has not run yet.
    if (visible && m_searchCombo != null) {
      if (fFirstTime) {
        fFirstTime = false;
        // fill the history only once
        m_searchCombo.setItems(getPreviousSearchPatterns());
      }
      m_searchCombo.setFocus();
    }
    // Runs on each visibility change, so the controls are reloaded from the last stored query and
    // unsubmitted edits are replaced.
    setLastQuery();
    // Applies the regex state just restored to the decoration, assist and status label.
    handleSelectionChanged();
    
    super.setVisible(visible);
  }

  private void handleHistorySelected() {
    // Combo item i came from history element i when the combo was filled, so the index selects the
    // matching query.
    int selectionIndex = m_searchCombo.getSelectionIndex();
    Vector<TresosSearchQuery> history = TresosSearchQuery.getHistory();
    // Index is -1 when nothing is selected, and it can exceed the history size if the history
    // shrank since the combo was filled.
    if (selectionIndex < 0 || selectionIndex >= history.size()) {
      return;
    }
    TresosSearchQuery patternData = history
        .elementAt(selectionIndex);
    // A different text means the history order has shifted since the combo was filled, so the
    // entry at this index is not the one picked and nothing is restored.
    if (!m_searchCombo.getText().equals(patternData.getPattern())) {
      return;
    }

    m_searchCombo.setText(patternData.getPattern());
    m_caseSensitive.setSelection(patternData.isCaseSensitive());
    m_regex.setSelection(patternData.isRegExSearch());
      m_name.setSelection(patternData.isNameSearch());
      m_value.setSelection(patternData.isValueSearch());
      m_desc.setSelection(patternData.isDescriptionSearch());
      m_comment.setSelection(patternData.isCommentSearch());
      customAttribute.setSelection(patternData.isCustomAttributeSearch());
      m_dirty.setSelection(patternData.isDirtyNodeSearch());
      m_auto.setSelection(patternData.isAutoNodeSearch());
      m_default.setSelection(patternData.isDefaultNodeSearch());
      m_calculated.setSelection(patternData.isCalculatedNodeSearch());
      m_manual.setSelection(patternData.isManualNodeSearch());
      m_imported.setSelection(patternData.isImportedNodeSearch());
      m_preconfigured.setSelection(patternData.isPreconfiguredNodeSearch());
      m_recommended.setSelection(patternData.isRecommendedNodeSearch());
      m_publishedInfo.setSelection(patternData.isPublishedInfoNodeSearch());
      m_preCompile.setSelection(patternData.isPreCompileNodeSearch());
      m_linkTime.setSelection(patternData.isLinkTimeNodeSearch());
      m_postBuild.setSelection(patternData.isPostBuildNodeSearch());
      m_postBuildSelectable.setSelection(patternData.isPostBuildSelectableNodeSearch());
      m_workspace.setSelection(patternData.getScope() == TresosSearchQuery.Scope.WORKSPACE);
      m_projects.setSelection(patternData.getScope() == TresosSearchQuery.Scope.PROJECTS);
      m_modules.setSelection(patternData.getScope() == TresosSearchQuery.Scope.MODULES);
      m_editor.setSelection(patternData.getScope() == TresosSearchQuery.Scope.EDITOR);
      // Refreshes the status and assist for the regex flag just copied in.
      handleSelectionChanged();
  }

  /**
   * Copies the history patterns into an array in history order; an empty history gives an empty
   * combo list.
   */
  private String[] getPreviousSearchPatterns() {
    Vector<TresosSearchQuery> history = TresosSearchQuery.getHistory();
    int size = history.size();
    String[] patterns = new String[size];
    for (int i = 0; i < size; i++)
      patterns[i] = history.elementAt(i).getPattern();
    return patterns;
  }

}
