package lorviDex.base;

/** An object of an Allen &amp; Heath console's object tree ({@link lorviDex.aho.BaseParam}). */
public class BaseParam extends lorviDex.aho.BaseParam {
}
