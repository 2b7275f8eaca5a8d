package lorviDex.manager;

import lorviDex.aho.BaseParam;

/** An analogue input object of an Allen &amp; Heath stage box, as the registry names it. */
public class AnalogueInput extends BaseParam {
}
