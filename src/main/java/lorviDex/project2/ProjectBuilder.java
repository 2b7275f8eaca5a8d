/*
 * Builds a ProjectSession: the constructor installs a ProjectDocument as settings, and build runs
 * prepare before handing over settings, style and store.
 */
package lorviDex.project2;

import lorviDex.project.ProjectDocument;
import lorviDex.session.SessionBuilder;

public final class ProjectBuilder extends SessionBuilder {
    public ProjectBuilder() {
        settings = new ProjectDocument();
    }

    public final ProjectSession build() {
        super.prepare();
        return new ProjectSession(settings, style, store);
    }
}
