package lorviDex.controller;

/** How the controls of a console's own surface are mapped to the strips of the mixer. */
public interface ControllerMapping {
}
