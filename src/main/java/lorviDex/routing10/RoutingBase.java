/*
 * Builds the console's routing settings as registered parameters bound into a hidden model node,
 * and produces the source lists that routing outputs choose from. The constructor registers the
 * output, USB, dSnake and tap parameters, sizing the USB sends through slotCount so a subclass can
 * change the count. listSourceGroups builds a fresh grouped source list with numeric ids worked
 * out from the mixer layout, and listBusGroups filters that list. getGroups instead returns a
 * fixed three-group list built once in the constructor. The listener methods store nothing.
 */
package lorviDex.routing10;

import lorviDex.channel6.DataSource;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceOption;
import lorviDex.choice.ChoiceParam;
import lorviDex.console.ConsoleModel;
import lorviDex.context.Context;
import lorviDex.annotations.Exposed;
import lorviDex.format.Format;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.ModelNode;
import lorviDex.qumixer.MixerBase;
import lorviDex.options.GroupList;
import lorviDex.options.Listener;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.options.OptionSource;
import lorviDex.parameter.IntParameter;
import lorviDex.parameter.ToggleParameter;
import lorviDex.control.ControlRegistry;
import lorviDex.route.Route;
import lorviDex.session.BaseSession;
import lorviDex.param.Parameter;
import lorviDex.channels3.Channel;
import lorviDex.strips.ChannelStrip;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

/**
 * Routing settings.
 *
 * <ul>
 * <li>21/33 - AES out</li>
 * <li>6/23 - Global usb source</li>
 * <li>21/34 - Alt out</li>
 * <li>21/35/$ - USB out (n, i.e., 24 or 32)</li>
 * <li>21/37/$ - DSnake out (n, i.e., 20)</li>
 * <li>21/39 - USB audio tap</li>
 * <li>4/17 - Direct out tap</li>
 * <li>4/19 - Direct out follow fader</li>
 * <li>4/18 - Direct out follow mute</li>
 * </ul>
 */
public
class RoutingBase
extends ModelNode
implements OptionSource
{
    /**
     * Fixed for every subclass, unlike the USB send count, which comes from slotCount.
     */
    public static final int DSNAKE_SEND_COUNT = 20;


    public final @Exposed Parameter<Integer> altOut;
    public final @Exposed Parameter<Integer> aesOut;
    public final @Exposed Parameter<Integer>[] usbSends;
    public final @Exposed Parameter<Integer>[] dSnakeSends;
    public final @Exposed Parameter<Integer> globalUsbSource;

    public final @Exposed Parameter<Integer> usbAudioTap;
    public final @Exposed Parameter<Integer> directOutTap;
    public final @Exposed Parameter<Boolean> followFader;
    public final @Exposed Parameter<Boolean> followMute;


    private final ConsoleModel console;
    /**
     * Built once in the constructor with three groups, Local (0), dSnake (1) and USB (2), and
     * returned unchanged by getGroups for every slot.
     */
    private final GroupList<OptionItem> sourceList;

    /**
     * Type codes carried by each OptionGroup; listBusGroups keeps groups by these values, so
     * changing a code changes which groups count as buses.
     */
    private static final int TYPE_CHANNELS = 0;
    private static final int TYPE_STEREO = 1;
    private static final int TYPE_FX_RETURN = 2;
    private static final int TYPE_GROUPS = 3;
    private static final int TYPE_MIXES = 4;
    private static final int TYPE_MAIN_LR = 5;
    private static final int TYPE_MATRICES = 6;
    private static final int TYPE_PAFL = 7;


    public
    RoutingBase( BaseSession<?,?> session, ConsoleModel console )
    {
        this.console = console;
        asItem().setVisible( false );
        ControlRegistry registry = session.getModel();

        aesOut = new IntParameter( registry, "21/33", 0, 0 );
        registry.register( aesOut );
        bind( "aesOut", aesOut );

        globalUsbSource = new IntParameter( registry, "6/23", 0, 0 );
        registry.register( globalUsbSource );
        bind( "globalUsbSource", globalUsbSource );

        altOut = new IntParameter( registry, "21/34", 0, 0 );
        registry.register( altOut );
        bind( "altOut", altOut );

        // slotCount is called from this constructor, so an override runs before its own class's
        // fields are set and must not depend on them; WideRouting returns a constant 32.
        usbSends = new Parameter[ slotCount() ];

        ModelNode usbNode = new IndexedNode();
        usbNode.asItem().key = "usb";

        for( int i = 0; i < usbSends.length; i++ )
        {
            // The id ends in the loop index and the parameter is built with i + 1 and 1, so send 0
            // is "21/35/0" with 1 and send 23 is "21/35/23" with 24.
            Parameter<Integer> t = new IntParameter( registry, "21/35/" + i, i + 1, 1 );
            registry.register( t );
            usbNode.bind( "", t );
            usbSends[ i ] = t;
        }

        addChild( usbNode, false );

        dSnakeSends = new Parameter[ DSNAKE_SEND_COUNT ];

        ModelNode dSnakeNode = new IndexedNode();
        dSnakeNode.asItem().key = "dSnakeOut";

        for( int i = 0; i < dSnakeSends.length; i++ )
        {
            // Same pattern as the USB sends, always 20 entries, "21/37/0" to "21/37/19".
            Parameter<Integer> t = new IntParameter( registry, "21/37/" + i, i + 1, 1 );
            registry.register( t );
            dSnakeNode.bind( "", t );
            dSnakeSends[ i ] = t;
        }

        addChild( dSnakeNode, false );

        sourceList = new GroupList<>();

        OptionGroup group = new OptionGroup<>( "Local", TYPE_CHANNELS );
        group.items.add( new OptionItem( 0, "Local" ) );
        sourceList.add( group );

        group = new OptionGroup<>( "dSnake", TYPE_STEREO );
        group.items.add( new OptionItem( 1, "dSnake" ) );
        sourceList.add( group );

        group = new OptionGroup<>( "USB", TYPE_CHANNELS );
        group.items.add( new OptionItem( 2, "USB" ) );
        sourceList.add( group );

        usbAudioTap = new IntParameter( registry, "21/39", 0, 0, new ChoiceParam( "Source", new Choice[]{
            new Choice( "Insert sends", 0, 0 ),
            new Choice( "Direct outs", 1, 1 )
        } ) );
        registry.register( usbAudioTap );
        bind( "usbAudioTap", usbAudioTap );

        directOutTap = new IntParameter( registry, "4/17", 0, 0, new ChoiceParam( "Tap", new Choice[]{
            new Choice( "Post preamp", 0, 0 ),
            new Choice( "Post insert", 1, 1 ),
            new Choice( "Post peq", 2, 2 ),
            new Choice( "Post comp", 3, 3 ),
            new Choice( "Post delay", 4, 4 ),
        } ) );
        registry.register( directOutTap );
        bind( "directOutTap", directOutTap );

        followFader = new ToggleParameter( registry, "4/19" );
        registry.register( followFader );
        bind( "followFader", followFader );

        followMute = new ToggleParameter( registry, "4/18" );
        registry.register( followMute );
        bind( "followMute", followMute );
    }


    public final
    Route resolve( DataSource<?> src, Context ctx )
    {
        return null;
    }


    protected
    int slotCount()
    {
        return 24;
    }


    public final
    GroupList<OptionItem> listSourceGroups()
    {
        // A new list on each call, so results reflect the mixer widths at the time of the call.
        GroupList<OptionItem> list = new GroupList<>();

        OptionGroup group;
        list.add( group = new OptionGroup<>( "Channels", TYPE_CHANNELS ) );
        // Ids are index + side + 1, so the first input strip gets id 1.
        bindGroup( group, console, console.mixer.input, c -> c.index + c.side + 1 );

        list.add( group = new OptionGroup<>( "ST", TYPE_STEREO ) );
        // Stereo types give each strip two ids, index times two plus side plus a base: with base
        // 33, ST 1 gets 33 and 34, and ST 3 R gets 4 + 1 + 33 = 38.
        bindGroup( group, console, console.mixer.aux, c -> ( c.index << 1 ) + c.side + 33 );

        list.add( group = new OptionGroup<>( "FX return", TYPE_FX_RETURN ) );
        bindGroup( group, console, console.mixer.fxReturn, c -> ( c.index << 1 ) + c.side + 39 );

        // Groups, and matrices below, are left out entirely when their width is zero, so the
        // number of groups varies with the mixer.
        if( console.mixer.stGroup.width > 0 )
        {
            list.add( group = new OptionGroup<>( "Groups", TYPE_GROUPS ) );
            bindGroup( group, console, console.mixer.stGroup, c -> ( c.index << 1 ) + c.side + 63 );
        }

        list.add( group = new OptionGroup<>( "Mixes", TYPE_MIXES ) );
        // Mix ids start at 47; stereo mixes follow, offset by mix.width, so with six mix strips
        // the first stereo mix gets 53 (L) and 54 (R).
        bindGroup( group, console, console.mixer.mix, c -> c.index + c.side + 47 );
        bindGroup( group, console, console.mixer.stMix,
                c -> ( c.index << 1 ) + c.side + 47 + console.mixer.mix.width );

        // Main LR and PAFL use fixed ids, 57 to 62 and 83 to 84, not derived from the mixer.
        group = new OptionGroup<>( "Main LR", TYPE_MAIN_LR );
        group.items.add( new OptionItem( 57, "Pre L" ) );
        group.items.add( new OptionItem( 58, "Pre R" ) );
        group.items.add( new OptionItem( 59, "L" ) );
        group.items.add( new OptionItem( 60, "R" ) );
        group.items.add( new OptionItem( 61, "L+R Pre" ) );
        group.items.add( new OptionItem( 62, "L+R" ) );
        list.add( group );

        if( console.mixer.stMatrix.width > 0 )
        {
            list.add( group = new OptionGroup<>( "Matrices", TYPE_MATRICES ) );
            bindGroup( group, console, console.mixer.stMatrix, c -> ( c.index << 1 ) + c.side + 71 );
        }

        group = new OptionGroup<>( "PAFL", TYPE_PAFL );
        group.items.add( new OptionItem( 83, "L" ) );
        group.items.add( new OptionItem( 84, "R" ) );
        list.add( group );

        return list;
    }


    // Only the bus groups: groups, mixes, main LR, matrices and PAFL.
    public final
    GroupList<OptionItem> listBusGroups()
    {
        // Rebuilds the whole source list on each call and keeps its order, dropping the channel,
        // stereo and FX return groups.
        GroupList<OptionItem> list = new GroupList<>();

        for( OptionGroup group : listSourceGroups() )
        {
            OptionGroup g;
            if( ( g = group ).type == TYPE_GROUPS
            || ((g = group).type == TYPE_MIXES)
            || ((g = group).type == TYPE_MAIN_LR)
            || ((g = group).type == TYPE_MATRICES)
            || ((g = group).type == TYPE_PAFL))
            {
                list.add( g );
            }
        }

        return list;
    }


    private
    List<ChoiceOption> childList()
    {
        // Matrix options come first, valued from 12 upward, then the fixed LR entries 0 to 3; the
        // list ends with PAFL at 9.
        List<ChoiceOption> list = new ArrayList<>();

        for( int i = 0; i < console.mixer.stMatrix.width; i++ )
        {
            list.add( ChoiceOption.of( "MTX " + Format.format( i + 1, 0, 2 ), i + 12 ) );
        }

        list.add( ChoiceOption.of( "LR pre", 0 ) );
        list.add( ChoiceOption.of( "LR", 1 ) );
        list.add( ChoiceOption.of( "L+R pre", 2 ) );
        list.add( ChoiceOption.of( "L+R", 3 ) );

        int n = console.mixer.mix.width / 2 + console.mixer.stMix.width;

        for( int i = 0; i < n; i++ )
        {
            ChoiceOption.of( "Mix " + Format.format( i + 1, 0, 2 ), i + 4 );
        }

        for( int i = 0; i < console.mixer.stGroup.width; i++ )
        {
            ChoiceOption.of( "Grp " + Format.format( i + 1, 0, 2 ), i + 10 );
        }

        list.add( ChoiceOption.of( "PAFL", 9 ) );

        return list;
    }


    /**
     * No listener is stored, so registering one has no effect; removeListener and refresh are
     * likewise empty.
     */
    @Override
    public final
    void addListener( Listener listener )
    {}


    @Override
    public final
    void removeListener( Listener listener )
    {}


    @Override
    public final
    void refresh()
    {}


    private static void unused()
    {}


    /** One side of a strip of a channel type: the strip's index in the type, and 0 (left or mono) or 1 (right). */
    private static final class Side
    {
        final int index, side;

        Side( int index, int side )
        {
            this.index = index;
            this.side = side;
        }
    }


    /**
     * Adds one item per strip of the type, two (left and right) for a stereo type, each with the id
     * the function gives for its side and the strip it stands for.
     */
    private static
    void bindGroup( OptionGroup group, ConsoleModel console, Channel type, ToIntFunction<Side> id )
    {
        // A stereo type adds two items per strip, so a stereo type of width 4 adds 8 items.
        int sides = type.stereo ? 2 : 1;
        for( int i = 0; i < type.width; i++ )
        {
            // The strip is looked up at start plus i and left null when that falls past
            // console.strips, so an item can carry no strip.
            ChannelStrip strip = type.start + i < console.strips.length ? console.strips[ type.start + i ] : null;
            for( int s = 0; s < sides; s++ )
            {
                // Joins shortName and the one-based strip number, adding " L" or " R" only for
                // stereo: shortName "ST", i 0, s 1 gives "ST 1 R".
                String label = type.shortName + " " + ( i + 1 ) + ( sides == 1 ? "" : s == 0 ? " L" : " R" );
                OptionItem item = new OptionItem( id.applyAsInt( new Side( i, s ) ), label );
                item.strip = strip;
                group.items.add( item );
            }
        }
    }


    /**
     * The slot number is ignored.
     */
    @Override
    public final
    GroupList<OptionItem> getGroups( int slot )
    {
        return sourceList;
    }
}
