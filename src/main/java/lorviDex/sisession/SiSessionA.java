/*
 * Section factory used by the Si sessions that passes its session, context and address index to
 * the base and always reports itself as multi-channel.
 */
package lorviDex.sisession;

import lorviDex.context.ChannelContext;
import lorviDex.si.address.SiParamAddresses;
import lorviDex.sibase.SiBaseSession;
import lorviDex.sicompact.section.SectionFactory;

public final class SiSessionA extends SectionFactory {
    public SiSessionA(SiBaseSession group, ChannelContext backend, SiParamAddresses indexes) {
        super(group, backend, indexes);
    }

    @Override public final boolean isMultiChannel() {
        return true;
    }
}
