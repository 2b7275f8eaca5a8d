/*
 * Builds and registers the signal-generator controls for a console slot under fixed registry ids:
 * enable toggles, tone level and frequency, a waveform choice, tone gain, a level trim, an output
 * toggle and a row of route switches. The number of route switches is fixed at construction from
 * the console's mixer widths. The getters hand these parameters to the Slot interface.
 * getSourceOptions lists the console's mix, stereo mix, aux, stereo group and stereo matrix strips
 * as selectable sources, numbered by their position in that list.
 */
package lorviDex.controls;

import lorviDex.channel6.DataSource;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceOption;
import lorviDex.choice.ChoiceParam;
import lorviDex.console.ConsoleModel;
import lorviDex.help.HelpInfo;
import lorviDex.id.DefaultMapping;
import lorviDex.id.ThresholdParam;
import lorviDex.parameter.FloatParameter;
import lorviDex.parameter.IntParameter;
import lorviDex.parameter.ToggleParameter;
import lorviDex.control.ControlRegistry;
import lorviDex.session.BaseSession;
import lorviDex.console.Slot;
import lorviDex.strips.ChannelStrip;
import lorviDex.surface.CustomSurface;
import lorviDex.param.Parameter;
import lorviDex.wrap.ParamWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@CustomSurface (name = "conSet")
public class ChannelControls
implements Slot
{
    public final Parameter<Boolean> oscillatorEnable;
    public final Parameter<Boolean> noiseEnable;
    public final Parameter<Boolean> sweepEnable;
    public final Parameter<Boolean> toneEnable;
    public final Parameter<Float> toneLevel;
    public final Parameter<Float> toneFrequency;
    public final Parameter<Boolean> outputEnable;
    public final Parameter<Integer> waveform;
    public final Parameter<Float> levelTrim;
    public final Parameter<Float> toneGain;
    // Indexed in id order from "21/23/0/0" upward; its length never changes after construction.
    public final Parameter<Boolean>[] channelRouteSwitches;


    public
    ChannelControls( BaseSession<?, ?> session, ConsoleModel console )
    {
        ControlRegistry registry;
        final int SIGNAL_ROUTE_COUNT;

        registry = session.getModel();
        oscillatorEnable = new ToggleParameter( registry, "21/8" );
        registry.register( oscillatorEnable );

        noiseEnable = new ToggleParameter( registry, "21/13" );
        registry.register( noiseEnable );

        sweepEnable = new ToggleParameter( registry, "21/12" );
        registry.register( sweepEnable );

        toneEnable = new ToggleParameter( registry, "21/10" );
        registry.register( toneEnable );

        toneLevel = new FloatParameter( registry, "21/14", 0.0f, console.levels.levelEncoder );
        registry.register( toneLevel );

        toneFrequency = new FloatParameter( registry, "21/15", 0.0f, new DefaultMapping() );
        registry.register( toneFrequency );

        // One switch per strip of mix, stereo mix, stereo group and stereo matrix, plus one extra;
        // widths 10, 3, 4 and 2 give 20 switches.
        SIGNAL_ROUTE_COUNT = console.mixer.mix.width
            + console.mixer.stMix.width
            + console.mixer.stGroup.width
            + console.mixer.stMatrix.width
            + 1;

        // Each Choice repeats its position in the list as both numbers, so Sine is 0 and Bandpass
        // Noise is 3.
        waveform = new IntParameter( registry, "21/20", 0, 0, new ChoiceParam( "Waveform", new Choice[] {
            new Choice( "Sine", 0, 0 ),
            new Choice( "White Noise", 1, 1 ),
            new Choice( "Pink Noise", 2, 2 ),
            new Choice( "Bandpass Noise", 3, 3 )
        } ) );
        registry.register( waveform );

        toneGain = console.factory.create( "21/21/0", 0.0f, console.levels.gainEncoder );
        registry.register( toneGain );

        levelTrim = console.factory.create( "21/22/0", 0.0f, new ThresholdParam() );
        registry.register( levelTrim );

        channelRouteSwitches = new Parameter[ SIGNAL_ROUTE_COUNT ];

        for( int i = 0; i < channelRouteSwitches.length; i++ )
        {
            Parameter<Boolean> t;

            // The loop index is appended to the id, so switch 5 registers as "21/23/0/5".
            t = console.factory.create( "21/23/0/" + i, false );
            registry.register( t );
            channelRouteSwitches[ i ] = t;
        }

        outputEnable = new ToggleParameter( registry, "21/24" );
        registry.register( outputEnable );
    }


    // Joins the strip ranges in a fixed order: mix, stereo mix, aux, stereo group, stereo matrix.
    // Each range runs from start up to start plus width, so start 8 and width 4 takes strips 8 to
    // 11. A range past the end of console.strips throws IndexOutOfBoundsException. The first range
    // is copied into an ArrayList because the Arrays.asList view has a fixed size and could not
    // take addAll.
    private static
    List<ChannelStrip> collectSourceChannels( ConsoleModel console )
    {
        List<ChannelStrip> strips = Arrays.asList( console.strips );
        int n = console.mixer.mix.start;
        List<ChannelStrip> p = new ArrayList<>( strips.subList( n, console.mixer.mix.width + n ) );
        n = console.mixer.stMix.start;
        p.addAll( strips.subList( n, console.mixer.stMix.width + n ) );
        n = console.mixer.aux.start;
        p.addAll( strips.subList( n, console.mixer.aux.width + n ) );
        n = console.mixer.stGroup.start;
        p.addAll( strips.subList( n, console.mixer.stGroup.width + n ) );
        n = console.mixer.stMatrix.start;
        p.addAll( strips.subList( n, console.mixer.stMatrix.width + n ) );
        return p;
    }


    @Override
    public final
    Parameter<Integer> getWaveform()
    {
        return waveform;
    }


    @Override
    public final
    Parameter<Float> getLevelTrim()
    {
        return levelTrim;
    }


    @Override
    public final
    Parameter<Boolean> getOutputEnable()
    {
        // Each call wraps outputEnable in a new ParamWrapper instead of returning the field.
        return new ParamWrapper( outputEnable );
    }


    @Override
    public final
    Parameter<Boolean>[] getChannelRouteSwitches()
    {
        return channelRouteSwitches;
    }


    @Override
    public final
    ChoiceOption<String>[] getSourceOptions( DataSource<?> model )
    {
        // The model must be a ConsoleModel, or the cast throws ClassCastException.
        List<ChannelStrip> strips = collectSourceChannels( (ConsoleModel) model );

        ChoiceOption<String>[] options = new ChoiceOption[ strips.size() ];

        for( int i = 0; i < options.length; i++ )
        {
            // The value is the strip's position in the collected list, not its index in
            // console.strips: after a four-strip mix range, the first stereo mix strip gets 4.
            options[ i ] = ChoiceOption.of( strips.get( i ).toString(), i );
        }

        return options;
    }


    @Override
    public final
    HelpInfo getHelp()
    {
        return null;
    }


    @Override
    public final
    Slot.SourceLevelControl[] getLevelControls()
    {
        // A single level control whose gain is toneGain and whose mute is absent, so getMute
        // returns null.
        return new SourceLevelControl[] {
            new SourceLevelControl()
            {
                @Override
                public final
                Parameter<Float> getGain()
                {
                    return toneGain;
                }

                @Override
                public final
                Parameter<Boolean> getMute()
                {
                    return null;
                }
            } };
    }
}
