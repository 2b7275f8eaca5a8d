/*
 * Contract for a mixer model covering identity, discovery, firmware lookup, version parsing and UI
 * setup, with defaults for the firmware flow, registry and sections. findFirmwareUpdate combines
 * getFirmwareList, parseVersion and AbstractMixerModel.selectFirmware to turn a discovered
 * endpoint into a data source.
 */
package lorviDex.mixers;

import lorviDex.choice.ChoiceOption;
import lorviDex.compress.Compressor;
import lorviDex.context.Context;
import lorviDex.device2.Device;
import lorviDex.device2.Endpoint;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.config.JsonObject;
import lorviDex.registry.ActionRegistry;
import lorviDex.registry.DefaultActionRegistry;
import lorviDex.sections.AdditionalSection;
import lorviDex.sections.DefaultSection;
import lorviDex.sections.SecondarySection;
import lorviDex.sections.Section;
import lorviDex.channel6.DataSource;
import lorviDex.range.Range;

import java.util.ArrayList;
import java.util.List;

public interface MixerModel {
    int getId();
    String getName();
    default String getSqKey() { return "ah_sq"; }
    MixerBrand getBrand();
    
    DiscoveryBase createDiscovery(JsonObject connectionConfig);

    /**
     * The endpoint name picks the firmware list and its type is parsed as the version. An empty
     * list throws model-not-supported, and a too-new result is rethrown carrying the last list
     * entry.
     */
    default DataSource findFirmwareUpdate(Endpoint input) throws FirmwareNotSupportedException, FirmwareTooNewException, FirmwareTooOldException, ModelNotSupportedException {
        final Device[] list = getFirmwareList(input.name);
        if (list.length == 0) throw new ModelNotSupportedException("'" + input.name + "'");
        try {
            return AbstractMixerModel.selectFirmware(list, parseVersion(input.type)).createInput();
        } catch (FirmwareTooNewException e) {
            throw new FirmwareTooNewException(findLatestFirmware(input.name));
        }
    }

    /**
     * Takes the last list entry as the latest, and returns null when the list is empty.
     */
    default Device findLatestFirmware(String modelName) {
        final Device[] list = getFirmwareList(modelName);
        if (list.length == 0) return null;
        return list[list.length - 1];
    }

    Device[] getFirmwareList(String name);
    
    Range parseVersion(String s);
    String[] getModelNames();
    default String[] getDisplayNames() { return getModelNames(); }
    ChoiceOption<String>[] getParams();
    
    Compressor getCapabilities();
    String getLabel();

	default ActionRegistry createRegistry(Context context) {
		return new DefaultActionRegistry(context);
	}
    
    /**
     * Returns three sections in fixed order: default, secondary, additional.
     */
    default List<Section> createSections(Context context) {
    	final List<Section> sections = new ArrayList<>();
    	sections.add(new DefaultSection(context));
    	sections.add(new SecondarySection(context));
        sections.add(new AdditionalSection(context));
        return sections;
    }

	default boolean isSupported() {
		return true;
	}
}
