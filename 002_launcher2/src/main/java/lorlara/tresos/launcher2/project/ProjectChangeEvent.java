/*
 * Carries one change to a TresosProject, optionally naming the ModuleConfiguration involved. The
 * type is a single-bit constant, and the bits can be ORed into masks such as ALL_PRE or
 * ALL_CONFIG. Callers test an event against a mask with matchesMask, or against one exact type
 * with the is...FlagSet methods. The constructor builds a readable description from the type and
 * names at creation time. For a rename, the previous IProject is attached afterwards through
 * setOldProject.
 */
package lorlara.tresos.launcher2.project;

import lorlara.tresos.launcher2.module.ModuleConfiguration;

import org.eclipse.core.resources.IProject;

/**
 * Event sent either when an action is performed on a {@link TresosProject} or
 * when a contained {@link ModuleConfiguration} fires an event.
 *
 *
 */
public class ProjectChangeEvent {

    /**
     * Each type constant is a distinct power of two, from 0x01 up to 0x400000, so any set of them
     * can be combined with | and tested with & without overlap; within each lifecycle pair the PRE
     * constant takes the lower bit.
     */
    public  static final int PRE_CREATE             = 0x01;
    public  static final int POST_CREATE            = 0x02;
    public  static final int PRE_RENAME             = 0x04;
    public  static final int POST_RENAME            = 0x08;
    public  static final int PRE_OPEN               = 0x10;
    public  static final int POST_OPEN              = 0x20;
    public  static final int PRE_CLOSE              = 0x40;
    public  static final int POST_CLOSE             = 0x80;
    public  static final int PRE_LOAD               = 0x100;
    public  static final int POST_LOAD              = 0x200;
    public  static final int PRE_UNLOAD             = 0x400;
    public  static final int POST_UNLOAD            = 0x800;
    public  static final int PRE_SAVE               = 0x1000;
    public  static final int POST_SAVE              = 0x2000;
    public  static final int PRE_DELETE             = 0x4000;
    public  static final int POST_DELETE            = 0x8000;
    public  static final int PRE_SHUTDOWN           = 0x10000;
    public  static final int POST_SHUTDOWN          = 0x20000;
    public  static final int CONFIG_ADD             = 0x40000;
    public  static final int CONFIG_REMOVE          = 0x80000;
    public  static final int CONFIG_ENABLE          = 0x100000;
    public  static final int CONFIG_DISABLE         = 0x200000;
    public  static final int CONFIG_UPDATE          = 0x400000;

    /**
     * Evaluates to 0x15555, the lower bit of every lifecycle pair.
     */
    public  static final int ALL_PRE                = PRE_CREATE
                                                    | PRE_RENAME
                                                    | PRE_OPEN
                                                    | PRE_CLOSE
                                                    | PRE_LOAD
                                                    | PRE_UNLOAD
                                                    | PRE_SAVE
                                                    | PRE_DELETE
                                                    | PRE_SHUTDOWN;
    /**
     * Evaluates to 0x2AAAA, the partner bits of ALL_PRE, so the two masks never share a bit.
     */
    public  static final int ALL_POST               = POST_CREATE
                                                    | POST_RENAME
                                                    | POST_OPEN
                                                    | POST_CLOSE
                                                    | POST_LOAD
                                                    | POST_UNLOAD
                                                    | POST_SAVE
                                                    | POST_DELETE
                                                    | POST_SHUTDOWN;

    /**
     * Evaluates to 0x7C0000; configuration events have no pre/post split.
     */
    public  static final int ALL_CONFIG             = CONFIG_ADD
                                                    | CONFIG_REMOVE
                                                    | CONFIG_ENABLE
                                                    | CONFIG_DISABLE
                                                    | CONFIG_UPDATE;

    /**
     * Used as a mask, NONE makes matchesMask false for every event.
     */
    public  static final int NONE                   = 0;

    /**
     * Evaluates to 0x7FFFFF, every type bit, so matchesMask(ALL) is true for any event built with
     * one of the listed types.
     */
    public  static final int ALL                    = ALL_POST | ALL_PRE | ALL_CONFIG;


    /**
     * Holds the value passed to the constructor unchanged; it is not checked against the
     * constants.
     */
    private int           m_type;

    private TresosProject    m_project;

    /** Holds old project  for rename */
    private IProject        m_projectBeforeRename;

    /**
     * Stays null for events made with the two-argument constructor.
     */
    private ModuleConfiguration   m_configuration = null;

    /**
     * Stays null when the type matches no switch case.
     */
    private String        m_eventDescription;

    /**
     * Delegates with a null configuration, so it suits only lifecycle types; a CONFIG_* type would
     * need the configuration's name.
     */
    public ProjectChangeEvent(
            int             type,
            TresosProject    project) {
        this(type, project, null);
    }

    /**
     * The project must be non-null for every listed type, because its name is read while building
     * the description.
     */
    public ProjectChangeEvent(
            int                 type,
            TresosProject        project,
            ModuleConfiguration configuration) {

        // The text is fixed here from the names at construction. For example, CONFIG_ADD with a
        // project named P and a configuration named C gives "CONFIG_ADD P, C", and POST_SAVE for P
        // gives "POST_SAVE P". A value that is not a single listed constant, such as PRE_SAVE |
        // POST_SAVE, matches no case and leaves the description null.
        switch(type) {
            case PRE_CREATE:
                m_eventDescription = "PRE_CREATE " + project.getName();
                break;
            case POST_CREATE:
                m_eventDescription = "POST_CREATE " + project.getName();
                break;
            case PRE_RENAME:
                m_eventDescription = "PRE_RENAME " + project.getName();
                break;
            case POST_RENAME:
                m_eventDescription = "POST_RENAME " + project.getName();
                break;
            case PRE_OPEN:
                m_eventDescription = "PRE_OPEN " + project.getName();
                break;
            case POST_OPEN:
                m_eventDescription = "POST_OPEN " + project.getName();
                break;
            case PRE_CLOSE:
                m_eventDescription = "PRE_CLOSE " + project.getName();
                break;
            case POST_CLOSE:
                m_eventDescription = "POST_CLOSE " + project.getName();
                break;
            case PRE_LOAD:
                m_eventDescription = "PRE_LOAD " + project.getName();
                break;
            case POST_LOAD:
                m_eventDescription = "POST_LOAD " + project.getName();
                break;
            case PRE_UNLOAD:
                m_eventDescription = "PRE_UNLOAD " + project.getName();
                break;
            case POST_UNLOAD:
                m_eventDescription = "POST_UNLOAD " + project.getName();
                break;
            case PRE_SAVE:
                m_eventDescription = "PRE_SAVE " + project.getName();
                break;
            case POST_SAVE:
                m_eventDescription = "POST_SAVE " + project.getName();
                break;
            case PRE_DELETE:
                m_eventDescription = "PRE_DELETE " + project.getName();
                break;
            case POST_DELETE:
                m_eventDescription = "POST_DELETE " + project.getName();
                break;
            case PRE_SHUTDOWN:
                m_eventDescription = "PRE_SHUTDOWN " + project.getName();
                break;
            case POST_SHUTDOWN:
                m_eventDescription = "POST_SHUTDOWN " + project.getName();
                break;
            // The configuration cases call getName on the configuration, so it must be non-null
            // here or a NullPointerException is thrown.
            case CONFIG_ADD:
                m_eventDescription = "CONFIG_ADD " + project.getName() + ", " + configuration.getName();
                break;
            case CONFIG_REMOVE:
                m_eventDescription = "CONFIG_REMOVE " + project.getName() + ", " + configuration.getName();
                break;
            case CONFIG_ENABLE:
                m_eventDescription = "CONFIG_ENABLE " + project.getName() + ", " + configuration.getName();
                break;
            case CONFIG_DISABLE:
                m_eventDescription = "CONFIG_DISABLE " + project.getName() + ", " + configuration.getName();
                break;
            case CONFIG_UPDATE:
                m_eventDescription = "CONFIG_UPDATE " + project.getName() + ", " + configuration.getName();
                break;
        }

        m_type                  = type;
        m_project               = project;
        m_configuration         = configuration;
    }

    /**
     * True when the type shares at least one bit with the mask. For example, POST_SAVE 0x2000 &
     * ALL_POST 0x2AAAA is 0x2000, so true, while PRE_SAVE 0x1000 & 0x2AAAA is 0, so false.
     */
    public boolean matchesMask(int mask) {
        return (mask & m_type) != 0;
    }

    public String getDescription() {
        return m_eventDescription;
    }

    public int getType() {
        return m_type;
    }

    public TresosProject getProject() {
        return m_project;
    }

    public ModuleConfiguration getConfiguration() {
        return m_configuration;
    }

    /**
     * Null unless setOldProject was called, which the constructors never do.
     */
    public IProject getOldProject() {
        return m_projectBeforeRename;
    }


    /**
     * These checks compare the whole type for equality instead of testing a bit, so they agree
     * with matchesMask only while the type is a single constant. There are no such checks for the
     * PRE_* types or POST_SHUTDOWN.
     */
    public boolean isCreatedFlagSet() {
        return m_type == POST_CREATE;
    }

    public boolean isRenamedFlagSet() {
        return m_type == POST_RENAME;
    }

    public boolean isOpenedFlagSet() {
        return m_type == POST_OPEN;
    }

    public boolean isClosedFlagSet() {
        return m_type == POST_CLOSE;
    }


    public boolean isLoadedFlagSet() {
        return m_type == POST_LOAD;
    }

    public boolean isUnLoadedFlagSet() {
        return m_type == POST_UNLOAD;
    }

    public boolean isSavedFlagSet() {
        return m_type == POST_SAVE;
    }

    public boolean isDeletedFlagSet() {
        return m_type == POST_DELETE;
    }


    public boolean isConfigAddedFlagSet() {
        return m_type == CONFIG_ADD;
    }


    public boolean isConfigRemovedFlagSet() {
        return m_type == CONFIG_REMOVE;
    }

    public boolean isConfigEnableFlagSet() {
        return m_type == CONFIG_ENABLE;
    }

    public boolean isConfigDisableFlagSet() {
        return m_type == CONFIG_DISABLE;
    }

    public boolean isConfigUpdateFlagSet() {
        return m_type == CONFIG_UPDATE;
    }


    /**
     * The only setter; it is not tied to the type and can be called on an event of any kind.
     */
    public void setOldProject(IProject oldProject) {
        m_projectBeforeRename = oldProject;
    }
}
