package lorviDex.yamaha3;

import lorviDex.device.DeviceClient;
import lorviDex.message2.Value.CompactIntArrayValue;
import lorviDex.message2.Value.IntArrayValue;
import lorviDex.message2.Value.ShortArrayValue;
import lorviDex.message2.Value.StringValue;
import lorviDex.channel6.DataSource;
import lorviDex.control.ControlRegistry;
import lorviDex.param.Parameter;
import lorviDex.session.BaseSession;

/** Writes parameter changes to the console. */
public final class ParamForwarder extends ControlRegistry {

    private DeviceClient console;

    /**
     * Must run before forward, which sends through the client taken from the session config.
     */
    @Override public final void bind( BaseSession<?,?> session, DataSource<?> context ) {
        super.bind( session, context );
        console = (DeviceClient) session.getConfig();
    }

    @Override public final <T> void sendParameter( Parameter<T> control ) {
        setParameter( control, -1 );
    }

    /**
     * Float values are truncated toward zero, so 3.7f is sent as 3. fmtIndex selects the encoding:
     * 4 gives a short array, 3 an int array, and any other value, including -1 from
     * sendParameter, a compact array. Values of other types send nothing.
     */
    @Override public final <T> void setParameter( Parameter<T> control, int fmtIndex ) {
        String messageType = control.getAddress();
        Object value = control.getValue();

        if( value instanceof String ) {
            console.sendRequest( messageType, new StringValue( (String) value ) );
        } else if( value instanceof Float ) {
            int float_value = ((Float) value).intValue();

            if( fmtIndex == 4 ) {
                console.sendRequest( messageType, new ShortArrayValue( new int[] {float_value} ) );

            } else if( fmtIndex == 3 ) {
                console.sendRequest( messageType, new IntArrayValue( new int[] {float_value} ) );

            } else {
                console.sendRequest( messageType, new CompactIntArrayValue( new int[] {float_value} ) );
            }

        } else if( value instanceof Integer ) {
            int int_value = (Integer) value;
            console.sendRequest( messageType, new IntArrayValue( new int[] {int_value} ) );

        } else if( value instanceof Boolean ) {
            // Booleans are sent as 1 or 0.
            int int_value = (Boolean) value ? 1:0;
            console.sendRequest( messageType, new IntArrayValue( new int[] {int_value} ) );
        }
    }
}
