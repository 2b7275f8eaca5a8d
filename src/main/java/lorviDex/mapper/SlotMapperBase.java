package lorviDex.mapper;

import lorviDex.context.Context;

/**
 * Keeps a slot the console selects and the strip the app selects in step; slot 0 is no slot.
 */
public abstract class SlotMapperBase extends MapperBase {

    protected SlotMapperBase(Context context) {
        super(context);
    }
}
