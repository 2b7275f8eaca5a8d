/*
 * Maps console messages onto registered parameters and encodes outgoing parameter values. Meter
 * messages go to the meter session. Any other message updates the parameter registered under its
 * path and then notifies the base session, which lets a waiting sync worker continue.
 */
package lorviDex.console;

import lorviDex.message.MessageCodec;
import lorviDex.message.MessageEncoder;
import lorviDex.logging.ErrorLogger;
import lorviDex.message.Message;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.paths.PathUtil;
import lorviDex.control.ControlRegistry;
import lorviDex.session.Session;

public final class ConsoleRequestHandler extends ControlRegistry {

    Session session;

    @Override
    public final <T> void sendParameter (Parameter<T> p) {

        byte[] message = MessageEncoder.encodeParameter(p);
        send(message);
        // Boolean parameters send the same message a second time; all other types send it once.
        if (p.getValue() instanceof Boolean) {
            send(message);
        }
    }

    @Override
    public final <T> void setParameter (Parameter<T> p, int mode) {

        // Mode 0 sends the value as an int under the parameter's address. A Float is truncated
        // toward zero, so 2.7 becomes 2 and -2.7 becomes -2; an Integer is sent as is; any other
        // type sends 0.
        if (mode == 0) {
            byte[] message;
            Object value = p.getValue();
            int v = 0;
            if (value instanceof Float) {
                v = ((Float) value).intValue();
            }
            else if (value instanceof Integer) {
                v = (Integer) value;
            }

            message = MessageCodec.encodeStringInt(p.getAddress(), v);
            baseSession.send(message);
        }
        else {
            sendParameter(p);
        }
    }

    @Override
    public final Session getPlayback () {
        return session;
    }

    @Override
    public final byte[] encode (Observables o) {
        return MessageEncoder.encodeRequest(o);
    }

    @Override
    public final Parameter<?> handleMessage (Message m) {

        // meter updates go to the session
        if (m.path.startsWith("/meters")) {
            // Meter messages return null even when handled, so they never count as a parameter
            // reply.
            if (m.type == 4 && session != null) session.handleMeters(m);
            return null;
        }

        Parameter p = parameters.get(m.path);
        // Handle special case of console sending node data from different path
        if (p == null && m.path.equals("node") && m.type == 3) {
            String path = (String) m.value;
            path = PathUtil.parsePath(path);
            p = parameters.get("/node" + path);
        }

        if (p != null) {
            try {
                p.apply(m);
                baseSession.onProperty(p);
                return p;
            }
            catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        return null;
    }
}
