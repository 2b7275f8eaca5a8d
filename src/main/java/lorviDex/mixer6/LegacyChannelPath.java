/*
 * Converts a deprecated channel-parameter setting into a channel-strip path. writeConfig reads
 * "src" as a name, or as a number if no name is present, and maps it to a path built by
 * PathJoiner. It stores the path under "path" and then passes the json to ConsoleParam.
 */
package lorviDex.mixer6;

import lorviDex.channel5.ConsoleParam;
import lorviDex.channel6.HeaderKey.ChStrip;
import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.dynamics2.ParamIds;
import lorviDex.menu.PathJoiner;

@Deprecated
public final class LegacyChannelPath extends ConsoleParam
{
    public LegacyChannelPath( Context c ) { super( c ); }

    // Converts the old "src" setting (name or index) into a parameter path
    @Override
    public final void writeConfig( JsonObject json )
    {
        String val = json.get( "src", null );
        // A null string means "src" is missing or numeric, so it is read again as an int. The
        // number 0, a missing key and any unlisted number all become "lvl"; for example, 3 becomes
        // "mono".
        if( val == null )
            switch ( json.get( "src", 0 ) )
            {
                case 1: val = "dim";  break;
                case 2: val = "tim";  break;
                case 3: val = "mono"; break;
                case 4: val = "mute"; break;
                case 5: val = "dimAtt"; break;
                default: val = "lvl";
            }

        // "dly" and "dlyOn" can only arrive as stored names, because the numeric table never
        // produces them. Unknown names fall through to the level path, which joins ChStrip.key,
        // "ch", 0 and dimAttId.
        switch ( val )
        {
            case "dim"   : val = PathJoiner.joinPath( ChStrip.key, "ch", 0, "dim", ParamIds.dimId ); break;
            case "tim"   : val = PathJoiner.joinPath( ChStrip.key, "ch", 0, "src", ParamIds.SrcGroup.key ); break;
            case "mute"  : val = PathJoiner.joinPath( ChStrip.key, "ch", 0, ChStrip.Keys.mute ); break;
            case "dly"   : val = PathJoiner.joinPath( ChStrip.key, "ch", 0, ChStrip.Keys.roomId, ParamIds.delayId ); break;
            case "dimAtt": val = PathJoiner.joinPath( ChStrip.key, "ch", 0, "dim", ParamIds.dimAttId ); break;
            case "mono"  : val = PathJoiner.joinPath( ChStrip.key, ParamIds.monoId ); break;
            case "dlyOn" : val = PathJoiner.joinPath( ChStrip.key, "ch", 0, ChStrip.Keys.roomId, ParamIds.dimId ); break;
            case "lvl"   :
            default      : val = PathJoiner.joinPath( ChStrip.key, "ch", 0, ParamIds.dimAttId );
        }

        // "path" is written before super.writeConfig, so the base class receives a json that
        // already holds it.
        json.put( "path", val );
        super.writeConfig( json );
    }
}
