/*
 * Read access to a strip's raw bands and its on, trim and level parameters.
 */
package lorviDex.channelstrip;

import lorviDex.binding3.BindingFactory;
import lorviDex.param.Parameter;
import lorviDex.source.ParamHolder;

public interface ChannelParams extends ParamHolder {
   BindingFactory[] getBands();

   Parameter<Boolean> getOn();

   Parameter<Float> getTrim();

   Parameter<Float> getLevel();
}
