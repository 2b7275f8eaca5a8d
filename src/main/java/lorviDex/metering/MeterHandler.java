package lorviDex.metering;

import lorviDex.message.Message;
import lorviDex.sender.PacketSender;

/**
 * Takes the meter messages of a console and asks for them through a packet sender, which may be
 * replaced when the connection changes.
 */
public interface MeterHandler {
    void setSender(PacketSender sender);

    void onMessage(Message message);

    /** Asks for the meters of the given type, with the indices the type needs. */
    void subscribe(int type, int... indices);

    void unsubscribe(int type, int... indices);

    /** Asks for the standing meters; with all, also for the meters of every section. */
    void start(boolean all);

    /** Asks for the meters of the selected channel; a negative channel ends that request. */
    void select(int channel);

    void requestSpectrum();

    void requestDisplay();

    /** Starts the shared meter stream; every start is matched by one stop. */
    void startMetering();

    void stopMetering();

    /** Ends every request and clears the selection. */
    void reset();
}
