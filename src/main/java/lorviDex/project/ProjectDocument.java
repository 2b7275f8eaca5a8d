package lorviDex.project;

import lorviDex.settings.GlobalSettings;

/**
 * The settings document of the desktop project, kept as the global settings file in the config
 * folder.
 */
public class ProjectDocument extends GlobalSettings {
}
