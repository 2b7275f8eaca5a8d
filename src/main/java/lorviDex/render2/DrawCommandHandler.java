/*
 * Routes each incoming envelope to strips or panels of an effect processor by the runtime type of
 * its payload. Levels and band payloads change parameters of each strip's "fba" section.
 * Paint-style payloads go through applyPaint onto a fixed panel index. Input, link, meter, preset
 * and port-status payloads call the matching method on one or two panels. Payload types it does
 * not recognise are passed to BaseHandler, whose result is returned.
 */
package lorviDex.render2;

import lorviDex.messaging.Envelope;
import lorviDex.assembler.BaseHandler;
import lorviDex.assembler.ChannelController;
import lorviDex.band.BandGroup;
import lorviDex.band.FilterNode;
import lorviDex.routing6.EffectProcessor;
import lorviDex.models.EffectModel;
import lorviDex.events.BandUpdate;
import lorviDex.event.InputEvent;
import lorviDex.events.ConfigEvent;
import lorviDex.event.PortStatus;
import lorviDex.events.LevelsEvent;
import lorviDex.events.LinkEvent;
import lorviDex.events.MeterEvent;
import lorviDex.events.MixEvent;
import lorviDex.events.PaintEvent;
import lorviDex.events.PresetEvent;
import lorviDex.events.ReturnEvent;
import lorviDex.events.RouteEvent;
import lorviDex.events.SendEvent;
import lorviDex.quconnect.ConnectTask;
import lorviDex.panel2.MeterPanel;
import lorviDex.panel2.Panel;
import lorviDex.track.Track;
import lorviDex.strips.ChannelStrip;
import lorviDex.params.FbaSection;
import lorviDex.state.RouteState;

import java.util.List;

public final class DrawCommandHandler
    extends BaseHandler<ChannelController, EffectProcessor>
{
    /**
     * Pairs a new ChannelController with a DrawCommandFactory, and both the factory and the base
     * handler get the same route state broker.
     */
    protected DrawCommandHandler( RouteState broker ) {
        super( new ChannelController(),
               new DrawCommandFactory(broker),
               broker );
    }


    /**
     * Returns true for every payload type matched here, even when it exits early because there are
     * no panels. Only unmatched payloads take the base handler's result.
     */
    @Override
    public final boolean handleCommand( Envelope command ) {

        if( command.payload instanceof LevelsEvent)
        {
            // Values are read by position: entry i goes to the i-th selected strip and entry 8
            // goes to the target strip. For example, with three selected strips, values[0],
            // values[1], values[2] and values[8] are used.
            byte[] values = ((LevelsEvent) command.payload).values;
            List<ChannelStrip> tracks = processor.findStrips(
                    ((EffectModel) processor.model).selected );

            for( int i = 0; i < tracks.size(); i++ )
            {
                FbaSection fba = (FbaSection) tracks.get( i ).modules.find( "fba" );
                if( fba == null ) {
                    // a strip without an fba section ends the update, target included
                    return true;
                }

                fba.param( FbaSection.MODE ).set( Integer.valueOf( values[i] ), null );
            }

            FbaSection b;
            // The target strip is indexed straight from processor.strips rather than through
            // findStrip, and it is updated only if it has an fba section.
            if( null != (b = (FbaSection) processor.strips[((EffectModel) processor.model).target.index].modules.find("fba")) ) {
                b.param(FbaSection.MODE).set(Integer.valueOf(values[8]), null);
            }
        }
        else
        if( command.payload instanceof BandUpdate)
        {
            BandUpdate e = (BandUpdate) command.payload;
            ChannelStrip t = processor.findStrip(e.strip);
            BandGroup fba;

            // The update is dropped when the strip is unknown or has no fba section. e.band
            // indexes the section's bands array directly.
            if( t != null && (fba = (FbaSection) t.modules.find("fba")) != null )
            {
                FilterNode fb = fba.bands[e.band];
                fb.getGain().set(      Float.valueOf( e.gain ), null );
                fb.getFrequency().set( Float.valueOf( e.frequency ), null );
                fb.getQ().set(         Float.valueOf( e.q ), null );
            }
        }
        else
        if( command.payload instanceof SendEvent)
        {
            // Send, return and mix payloads are painted onto panels 1, 0 and 2 in turn, through
            // applyPaint.
            if( processor.panels.length == 0 ) {
                return true;
            }

            Panel target = (Panel) processor.panels[1];
            applyPaint(target,(PaintEvent) command.payload);
        }
        else
        if( command.payload instanceof ReturnEvent)
        {
            if( processor.panels.length == 0 ) {
                return true;
            }

            Panel target = (Panel) processor.panels[0];

            applyPaint(target,(PaintEvent) command.payload);
        }
        else
        if( command.payload instanceof MixEvent)
        {
            if( processor.panels.length == 0 ) {
                return true;
            }

            Panel target = (Panel) processor.panels[2];
            applyPaint(target,(PaintEvent) command.payload);
        }
        else
        if( command.payload instanceof ConfigEvent)
        {
            if( processor.panels.length == 0 ) {
                return true;
            }

            // Config payloads go to panel 0 and route payloads to panel 1, both as input changes.
            Panel target = (Panel) processor.panels[0];
            // Config payloads must also be InputEvent instances.
            target.onInputChanged((InputEvent) command.payload);
        }
        else
        if( command.payload instanceof RouteEvent)
        {
            if( processor.panels.length == 0 ) {
                return true;
            }

            Panel target = (Panel) processor.panels[1];
            target.onInputChanged((InputEvent) command.payload);
        }
        else
        if( command.payload instanceof LinkEvent)
        {
            if( processor.panels.length == 0 ) {
                return true;
            }

            // Link payloads and preset payloads both go to panel 2.
            Panel target = (Panel) processor.panels[2];
            target.update((LinkEvent) command.payload);
        }
        else
        if( command.payload instanceof MeterEvent)
        {
            if( processor.panels.length == 0 ) {
                return true;
            }

            MeterPanel target = (MeterPanel) processor.panels[2];
            MeterEvent e = (MeterEvent) command.payload;
            target.peakControl.set( Integer.valueOf( e.peak ), null );
            target.highControl.set( Integer.valueOf( (int) e.high ), null );
            target.lowControl.set(  Integer.valueOf( (int) e.low ), null );
            // The range is read back from the high and low controls just set, so it must follow
            // those two calls. For example, high 200 and low 50 give a range of 150.
            target.rangeControl.set(Integer.valueOf( target.highControl.get().intValue() - target.lowControl.get().intValue() ), null);
        }
        else
        if( command.payload instanceof PresetEvent)
        {
            if( processor.panels.length == 0 ) {
                return true;
            }

            Panel p = (Panel) processor.panels[2];
            p.update((PresetEvent) command.payload);
        }
        else
        if( command.payload instanceof PortStatus)
        {
            if( processor.panels.length == 0 ) {
                return true;
            }
            // Port status is delivered only to panels 0 and 1, in that order.
            Track[] panels = new Track[] {
                processor.panels[0],
                processor.panels[1]
            };

            for( Track p : panels ) {
                ((Panel) p).onUpdate((PortStatus) command.payload);
            }
        }
        else {
            return super.handleCommand( command );
        }

        return true;
    }


    /**
     * A broadcast event paints its data on the panel directly; any other event hands the panel and
     * data to ConnectTask.notifyEach.
     */
    private static void applyPaint( Panel target, PaintEvent e ) {
        if( e.broadcast )
        {
            target.paint( e.data );
        }
        else
        {
            ConnectTask.notifyEach( target, e.data );
        }
    }
}
