/*
 * Offers at most one password credential for a channel and checks typed input against it.
 * credentials picks the QuYou hash when the channel context has quYou set and the Admin hash
 * otherwise. It offers nothing when a password is unset or its hash accepts empty input. verify
 * matches input against the chosen credential's bytes, and permits accepts every input.
 */
package lorviDex.auth;

import lorviDex.access.Authenticator;
import lorviDex.access.Credential;
import lorviDex.connection.ChannelContext;
import lorviDex.hash.PasswordHash;

import java.util.ArrayList;
import java.util.List;

public final
class PasswordAuth
implements Authenticator
{
    public byte[]
    adminPassword;
    public byte[]
    guestPassword;
    public byte[]
    quYouPassword;


    @Override
    public final
    List<Credential> credentials( ChannelContext src )
    {
        List<Credential> c = new ArrayList<>();

        // A null admin password turns off credentials for every channel, including the QuYou path
        // below.
        if( adminPassword == null )
        {
            return c;
        }

        if( src.quYou )
        {
            if( PasswordHash.matches( "", quYouPassword ) )
            {
                return new ArrayList<>();
            }

            Credential credential = new Credential();
            credential.password = quYouPassword;
            credential.name = "QuYou";
            c.add( credential );
            return c;
        }

        if( PasswordHash.matches( "", adminPassword ) )
        {
            return new ArrayList<>();
        }

        Credential credential = new Credential();
        credential.password = adminPassword;
        credential.name = "Admin";
        c.add( credential );
        return c;
    }

    @Override
    public final
    boolean permits( String input, int[] levels )
    {
        return true;
    }

    @Override
    public final
    boolean verify( String input, Credential credential )
    {
        // The credential's password is cast to a byte array, so it must hold one, as the
        // credentials set in credentials do.
        return PasswordHash.matches( input, ((byte[]) credential.password ) );
    }

    @Override
    public final
    String
    getHint()
    {
        return null;
    }

    @Override
    public final
    String
    getPrompt()
    {
        return "Password required";
    }

    @Override
    public final
    int
    getMaxInputLength()
    {
        return 15;
    }
}
