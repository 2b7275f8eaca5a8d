package lorviDex.event;

/**
 * A change of the input a player or recorder uses, as the console reports it: the code of the
 * input and its value (the low byte of either names the port).
 */
public class InputEvent {
    public int code;
    public int value;
}
