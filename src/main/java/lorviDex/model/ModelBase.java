package lorviDex.model;

/** The data model a mixer engine makes for its console: its channel layout with its own sections. */
public interface ModelBase {
}
