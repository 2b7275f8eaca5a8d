package org.dranevik.mixingstation.gdx.desktop;

/**
 * Something that happened to the desktop window of the app, handed to the app's model.
 */
public final class DesktopEvent {

    public enum Type {
        FOCUS_GAINED,
        FOCUS_LOST,
        ICONIFIED,
        RESTORED,
        CLOSE_REQUESTED,
        FILES_DROPPED
    }

    public final Type type;
    /** The paths of the dropped files; empty for other events. */
    public final String[] files;

    public DesktopEvent(Type type) {
        this(type, new String[0]);
    }

    public DesktopEvent(Type type, String[] files) {
        this.type = type;
        this.files = files == null ? new String[0] : files.clone();
    }
}
