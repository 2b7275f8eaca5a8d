/*
 * An action registry built from a context, adding nothing to the DefaultActionRegistry it extends.
 */
package lorviDex.ui;

import lorviDex.context.Context;
import lorviDex.registry.DefaultActionRegistry;

public final class BaseView extends DefaultActionRegistry {
                                                
    public BaseView(final Context context) {

        super(context);
        }
    
    }
