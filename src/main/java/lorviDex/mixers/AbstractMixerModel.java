/*
 * Base for mixer models, and home of the brand registry and firmware matching. createBrandList
 * builds fresh brand and model instances on each call, and getBrand searches such a list for the
 * id the subclass reports. selectFirmware checks a firmware list against a connected version and
 * either returns a match or throws the exception that best describes why none fits.
 */
package lorviDex.mixers;

import lorviDex.allenheath.AllenHeathBrand;
import lorviDex.device2.Device;
import lorviDex.model4.HostAdapter;
import lorviDex.mackie.MackieDlDefinition;
import lorviDex.midas.MidasConsole;
import lorviDex.presonus.PresonusConsole;
import lorviDex.si.SiFormat;
import lorviDex.soundcraftconsole.SoundcraftConsole;
import lorviDex.soundcraftmixer.SoundcraftMixer;
import lorviDex.tribeconsole.MusicTribeConsole;
import lorviDex.tribedesk.MusicTribeDesk;
import lorviDex.tribemixer.MusicTribeMixer;
import lorviDex.range.Range;
import lorviDex.yamaha.YamahaDmDriver;
import lorviDex.tfmodel.TfProvider;

public abstract class AbstractMixerModel implements MixerModel {
    public final String name;
    /**
     * Starts as this model until setModel replaces it with a host adapter.
     */
    protected MixerModel model = this;

    public AbstractMixerModel(String name) {
        this.name = name;
    }

    @Override
    public final MixerBrand getBrand() {
        // A new list is built on every call, so the returned brand holds different model instances
        // than this one. Returns null when no brand has the id.
        BrandList brands = createBrandList();
        final int brandId = getBrandId();
		for (MixerBrand mixerBrand : brands.brands) {
			if (mixerBrand.id == brandId) {
				return mixerBrand;
			}
		}
        return null;
    }

    protected abstract int getBrandId();

    public static BrandList createBrandList() {
    	// Brand ids run 0, 4, 1, 2, 3, 5, 6 in list order, and findModel searches in this order,
    	// not by id.
    	return new BrandList(new MixerBrand[] {
    		new MixerBrand("Music Tribe", 0, new AbstractMixerModel[] {
    			new MusicTribeConsole(), new MusicTribeMixer(), new MusicTribeDesk()
    		}),
        	new MixerBrand("Midas", 4, new AbstractMixerModel[] {
        		new MidasConsole()
            }),
    		new AllenHeathBrand(),
        	new MixerBrand("Soundcraft", 2, new AbstractMixerModel[] {
        		new SoundcraftConsole(), new SiFormat(), new SoundcraftMixer()
        	}),
        	new MixerBrand("Mackie", 3, new AbstractMixerModel[] {
        		new MackieDlDefinition()
            }),
        	new MixerBrand("Yamaha", 5, new AbstractMixerModel[] {
        		new YamahaDmDriver(), new TfProvider()
        	}),
        	new MixerBrand("Presonus", 6, new AbstractMixerModel[] {
        		new PresonusConsole()
            })
    	});
    }

	@Override
	public final String getName() {
        return name;
    }

    public final void setModel(HostAdapter model) {
		this.model = model;
	}

	/**
	 * Each firmware's ranges are compared against the version, and a 0 returns that firmware at
	 * once. Otherwise all ranges must agree in sign: mixed signs mark it not supported, 1 marks it
	 * too new and -1 too old, and the last firmware of each kind is kept. A firmware with no
	 * ranges leaves result at 0 and is returned.
	 */
	public static Device selectFirmware(Device[] firmware, Range version) throws FirmwareNotSupportedException, FirmwareTooNewException, FirmwareTooOldException {
        Device tooOld = null, tooNew = null, incompatible = null;
        for (Device fw : firmware) {
            try {
            	// Set before getOutputs is read, and it stays set on every firmware tried.
            	fw.output = version;
                Range[] editionsSupported = fw.getOutputs();
                int result = 0;
                for (Range range : editionsSupported) {
                    int flag;
                    switch (flag = range.compareVersion(version)) {
                        case 0: return fw;
                    }
                    if (result == 0) result = flag;
                    else if (result != flag) throw new FirmwareNotSupportedException(fw);
                }
                if (result == 1) throw new FirmwareTooNewException();
                if (result == -1) throw new FirmwareTooOldException();
                return fw;
            } catch (FirmwareNotSupportedException e) {
                incompatible = fw;
            } catch (FirmwareTooOldException e) {
                tooOld = fw;
            } catch (FirmwareTooNewException e) {
            	tooNew = fw;
            }
        }
        // Any not-supported firmware outranks the rest. The next two checks cover a set of only
        // too-old or only too-new firmware.
        if (incompatible != null) throw new FirmwareNotSupportedException(incompatible);
        if (tooOld != null && tooNew == null) throw new FirmwareTooOldException();
        if (tooOld == null && tooNew != null) throw new FirmwareTooNewException();
        // When both kinds exist, tooOld's first range and tooNew's last range each split the
        // version into parts, and the first index where they differ decides. A smaller tooOld part
        // names tooOld, otherwise tooNew. With parts [2, 1] and [2, 3], index 1 decides and tooOld
        // is named; equal parts fall back to tooOld.
        if (tooNew != null) {
        	// decide by the first differing version component
        	Range[] newOutputs = tooNew.getOutputs();
        	Range lastRange = newOutputs[newOutputs.length - 1];
        	Range firstRange = tooOld.getOutputs()[0];
        	int lastParts[] = lastRange.versionParts(version);
        	int firstParts[] = firstRange.versionParts(version);
        	for (int i = 0; i < lastParts.length; i++) {
				if (firstParts[i] != lastParts[i]) {
					if (firstParts[i] < lastParts[i]) {
						throw new FirmwareNotSupportedException(tooOld);
					} else {
						throw new FirmwareNotSupportedException(tooNew);
					}
				}
			}
            throw new FirmwareNotSupportedException(tooOld);
        }
        // Reached only for an empty firmware array, and thrown without a firmware.
        throw new FirmwareTooNewException();
    }
}
