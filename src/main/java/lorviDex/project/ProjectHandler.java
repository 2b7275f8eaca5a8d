package lorviDex.project;

import lorviDex.project2.ProjectSession;

/**
 * Acts for the project of the open mixer; the session installs one on its registry each time a
 * mixer is loaded.
 */
public final class ProjectHandler {
    /** The session whose project is handled. */
    public final ProjectSession session;

    public ProjectHandler(ProjectSession session) {
        this.session = session;
    }
}
