/*
 * Converts a deprecated talkback setting into a TalkStrip parameter path, stores it under "path"
 * and hands the json on to ConsoleParam.writeConfig.
 */
package lorviDex.mixer6;

import lorviDex.channel5.ConsoleParam;
import lorviDex.channel6.HeaderKey.TalkStrip;
import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.menu.PathJoiner;

@Deprecated
public final class LegacyTalkLevel extends ConsoleParam
{
    public LegacyTalkLevel( Context c ) { super( c ); }

    // Converts the old "id"/"idx"/"val" settings into a parameter path
    @Override
    public final void writeConfig( JsonObject json )
    {
        int ch;
        final String val;
        // A non-negative "id" takes priority and always means that channel's talk switch.
        // Otherwise "idx" gives the channel (default 0) and "val" the target (default "talk"). For
        // example, idx 2 with val "level" yields TalkStrip.key, "ch", 2, "lvl", Keys.level.
        if( ( ch = json.getOr( "id", -1 ) ) >= 0 ) {
            val = "talk";
        }
        else {
            ch = json.getOr( "idx", 0 );
            val = json.getOr( "val", "talk" );
        }

        final String ptr;
        switch ( val )
        {
            case "level"  : ptr = PathJoiner.joinPath( TalkStrip.key, "ch", ch, "lvl", TalkStrip.Keys.level ); break;
            case "autoDim": ptr = PathJoiner.joinPath( TalkStrip.key, "ch", ch, "lvl", "aDim" ); break;
            case "talk"   :
            default: ptr = PathJoiner.joinPath( TalkStrip.key, "ch", ch, TalkStrip.Keys.talk );
        }

        json.put( "path", ptr );
        super.writeConfig( json );
    }
}
