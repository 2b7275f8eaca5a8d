package lorviDex.controls;

/**
 * What the mixing view hands each strip module when it makes the module's view: the owner of the
 * bindings between the strips and the console, which updates them when the strips change.
 */
public interface ChannelBindings {
}
