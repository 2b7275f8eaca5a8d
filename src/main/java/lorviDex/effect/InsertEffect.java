package lorviDex.effect;

import lorviDex.aho.BaseParam;

/**
 * The insert object of an Allen &amp; Heath channel ("Insert, ..."), as the object registry names
 * it: a view that addresses the registered object it is bound to.
 */
public class InsertEffect extends BaseParam {
}
