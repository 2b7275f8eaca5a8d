package lorviDex.paths;

import lorviDex.base.BaseParam;

/** An object of the console's object tree that the insert modules address their values under. */
public class PathParam extends BaseParam {
}
