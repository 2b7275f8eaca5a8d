/*
 * Pairs a brand name and numeric id with its model definitions. The experimental and deprecated
 * flags start false and can be changed.
 */
package lorviDex.mixers;

public class MixerBrand {
    public final String name;
    public final int id;
    public final AbstractMixerModel[] models;
    public boolean experimental = false, deprecated = false;
	
	public MixerBrand(String name, int id, AbstractMixerModel[] models) {
		this.name = name;
		this.id = id;
		this.models = models;
	}
}
