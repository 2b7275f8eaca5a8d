/*
 * Builds the Hypabass control page. reset binds five parameters to factory slots 0 to 4 in order:
 * LF input from -6 to +12 dB in 0.5 dB steps, two rate-style levels, a 63 to 170 hi cut and a
 * toggle. The page is filed under Misc.
 */
package lorviDex.dynamics5;

import lorviDex.fx2.FxBlock;
import lorviDex.id.FrequencyRangeBase;

public final class HypabassPage extends EffectPage<FxBlock> {
    public HypabassPage(FxBlock slot) {
        super(slot);
    }
    
    @Override
    public final void reset() {
        addParameter("lfInput", this.slot.slots[0].createFloatParameter("LF input", -6, 12, 0.5f, false, " dB", 1, 0));
        addParameter("infraLevel", this.slot.slots[1].createRateParameter("Infra level"));
        addParameter("subLevel", this.slot.slots[2].createRateParameter("Sub level"));
        addParameter("upperFreqCut", this.slot.slots[3].createParameter(new HiCutParam()));
        addParameter("lostFundamental", this.slot.slots[4].createToggle("Lost fundamental"));
    }
    
    @Override
    public final String getName3() {
        return "Hypabass";
    }
    
    @Override
    public final String getCategory() {
        return "Misc";
    }
    
    public static final class HiCutParam extends FrequencyRangeBase {
        /**
         * The constructor is package-private, so only code in this package can create a
         * HiCutParam.
         */
        HiCutParam() {
            super(63f, 170f);
        }
        
        @Override
        public final String getName() {
            return "Hi cut";
        }
    }
}
