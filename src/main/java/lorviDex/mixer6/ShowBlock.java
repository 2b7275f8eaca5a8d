/*
 * Builds a slot action over one of three show lists, chosen by type: 0 for cues, 1 for scenes, 2
 * for snippets. resolveSource gives SlotAction the matching list from the SlotRegistry, and
 * getLabel adds the kind to the base label. createNode builds the Cue, Scene and Snippet options
 * from the data source's cue lists. type is saved under "type" next to the base settings.
 */
package lorviDex.mixer6;

import lorviDex.action2.SlotAction;
import lorviDex.channel6.DataSource;
import lorviDex.collect.Cues;
import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.param.ParamNode;
import lorviDex.slots.SlotRegistry;
import lorviDex.slots.SlotList;

public final class ShowBlock extends SlotAction
{
    public ShowBlock( Context c )
    {
        super( "show", c );
    }

    public int type = 0;

    @Override
    public final String getLabel()
    {
        switch ( type )
        {
            case 0: return super.getLabel() + " Cue";
            case 1: return super.getLabel() + " Scene";
            case 2: return super.getLabel() + " Snippet";
            // A type outside 0 to 2 keeps only the base label.
            default: return super.getLabel();
        }
    }

    @Override
    public final SlotList resolveSource( final SlotRegistry sources )
    {
        return sources.getList( type );
    }

    @Override
    public final ParamNode createNode()
    {
        final ParamNode root = ParamNode.empty();
        final ParamNode show = ParamNode.of( "Show" );
        show.tag = "type";
        root.add( show );

        // These empty lists are kept when the data source has no cues, so all three options are
        // still built, just without slot entries.
        Cues cues = new Cues<>( 0 );
        Cues scns = new Cues<>( 0 );
        Cues snps = new Cues<>( 0 );

        final DataSource<?> data = host.getDataSource();

        if( data.cues != null )
        {
            // Entries 0, 1 and 2 of data.cues feed Cue, Scene and Snippet, matching the setData
            // values and the type numbers that resolveSource uses.
            cues = data.cues.get( 0 ).getValue();
            scns = data.cues.get( 1 ).getValue();
            snps = data.cues.get( 2 ).getValue();
        }

        final ParamNode cue = ParamNode.of( "Cue" ).setData( 0 );
        cue.tag = "action";
        cue.filter = 1;
        addSlotOptions( cue, 1, cues );
        show.add( cue );

        final ParamNode scene = ParamNode.of( "Scene" ).setData( 1 );
        scene.tag = "action";
        scene.filter = 1;
        addSlotOptions( scene, 0, scns );
        show.add( scene );

        final ParamNode snippet = ParamNode.of( "Snippet" ).setData( 2 );
        snippet.tag = "action";
        snippet.filter = 1;
        addSlotOptions( snippet, 0, snps );
        show.add( snippet );

        return root;
    }

    @Override
    public final void readConfig( final JsonObject data )
    {
        data.put( "type", type );
        super.readConfig( data );
    }

    @Override
    public final void writeConfig( final JsonObject data )
    {
        super.writeConfig( data );
        // This is read after super.writeConfig, so the base settings load first, with the current
        // type passed as the fallback.
        type = data.getOr( "type", type );
    }
}
