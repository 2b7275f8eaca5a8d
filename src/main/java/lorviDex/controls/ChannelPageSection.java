/*
 * Builds the channel page as a model tree: the section holds an indexed "ch" node whose only child
 * is one ControlStrip labelled "A". The strip registers its controls in the console's registry and
 * groups them under "eq" and "preamp" nodes. It also binds a destination toggle on itself and adds
 * an indexed "dest" node with one toggle per link. getLinks gathers the console's links for five
 * mixer channel types, so the console reference must be set before the link count is read.
 */
package lorviDex.controls;

import lorviDex.channel6.HeaderKey;
import lorviDex.channels3.Channel;
import lorviDex.console.ConsoleModel;
import lorviDex.dynamics2.ParamIds;
import lorviDex.help.HelpInfo;
import lorviDex.options.LinkBase;
import lorviDex.id.GainParam;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.ModelNode;
import lorviDex.parameter.FloatParameter;
import lorviDex.parameter.ToggleParameter;
import lorviDex.control.ControlRegistry;
import lorviDex.slots.Section;
import lorviDex.param.Parameter;

import java.util.ArrayList;
import java.util.List;

public final
class ChannelPageSection
extends ModelNode
implements Section
{
    private final Section.Strip channelStrip;


    public
    ChannelPageSection( ConsoleModel console )
    {
        channelStrip = new ControlStrip( console );
        ModelNode cs = new IndexedNode();
        cs.asItem().key = "ch";
        cs.addChild( channelStrip, false );
        addChild( cs, false );
    }


    @Override
    public final
    Strip[] getStrips()
    {
        // A new array on each call, always holding the single strip.
        return new Strip[] {
            channelStrip,
        };
    }


    public static final
    class ControlStrip
    extends ModelNode
    implements Section.Strip
    {
        public final HelpInfo stripState = new HelpInfo();

        private final ConsoleModel console;


        private
        ControlStrip( ConsoleModel console )
        {
            // Assigned first because getLinks, called below to size the dest node, reads it.
            this.console = console;
            asItem().label = "A";

            ControlRegistry registry = console.getRegistry();

            ModelNode eqNode = new ModelNode();
            eqNode.asItem().key = "eq";

            Parameter eqEnable = new ToggleParameter( registry, "21/26" );
            registry.register( eqEnable );
            eqNode.bind( ParamIds.EQ_ENABLE, eqEnable );

            Parameter eqFrequency = new FloatParameter( registry, "21/28", 0.0f, console.levels.frequencyEncoder );
            registry.register( eqFrequency );
            eqNode.bind( ParamIds.EQ_FREQUENCY, eqFrequency );

            addChild( eqNode, false );

            ModelNode preampNode = new ModelNode();
            preampNode.asItem().key = "preamp";

            Parameter preampEnable = new ToggleParameter( registry, "21/27" );
            registry.register( preampEnable );
            preampNode.bind( ParamIds.PREAMP_ENABLE, preampEnable );

            Parameter preampGain = new FloatParameter( registry, "21/29", 0.0f, new GainParam() );
            registry.register( preampGain );
            preampNode.bind( ParamIds.PREAMP_GAIN, preampGain );

            addChild( preampNode, false );

            Parameter destEnable = new ToggleParameter( registry, "21/31" );
            registry.register( destEnable );
            bind( ((HeaderKey.Keys.Key) null).id, destEnable ).setCheckable( false );

            ModelNode destNode = new IndexedNode();
            destNode.asItem().key = "dest";

            // The number of destination toggles is taken once from the link count at construction,
            // so links that appear later get no toggle; ids run from "21/30/0/0" upward.
            for( int i = 0, n = getLinks().size(); i < n; i++ )
            {
                Parameter t = console.factory.create( "21/30/0/" + i, false );
                registry.register( t );
                destNode.bind( "", t );
            }

            addChild( destNode, false );
        }


        /**
         * Builds a new list on each call by appending console.linksFor for each channel in
         * getChannels order; repeated links from different channels are all kept.
         */
        @Override
        public final
        List<LinkBase> getLinks()
        {
            List<LinkBase> links = new ArrayList<>();

            for( Channel channel : getChannels() )
            {
                links.addAll( console.linksFor( channel ) );
            }

            return links;
        }


        @Override
        public final
        HelpInfo getHelp()
        {
            return stripState;
        }


        /**
         * This order sets the order of getLinks: mix, stereo mix, stereo group, stereo matrix,
         * then aux.
         */
        private
        Channel[] getChannels()
        {
            return new Channel[] {
                console.mixer.mix,
                console.mixer.stMix,
                console.mixer.stGroup,
                console.mixer.stMatrix,
                console.mixer.aux,
            };
        }
    }
}
