/*
 * Holds the brand array and finds a model by id across all brands, returning the first match in
 * brand then model order, or null.
 */
package lorviDex.mixers;

public final class BrandList {
	public final MixerBrand[] brands;

	public BrandList(MixerBrand[] brands) {
		this.brands = brands;
	}
	
    public final AbstractMixerModel findModel(long id) {
    	for (MixerBrand mixerBrand : brands) {
    		for (AbstractMixerModel model : mixerBrand.models) {
    			if (id == model.getId()) {
    				return model;
    			}
			}
    	}
    	return null;
    }
}
