/*
 * Builds a list of mixer series entries, each copied from a MixerModel together with a
 * manufacturer name. The nested subclass fills the same inherited fields from a live DataSource.
 * It adds the device's current model name and, only when the source is not offline, the
 * connection's address as IP text.
 */
package org.dranevik.ms.api.web.dto.network;

import lorviDex.net.NetworkLookup;
import lorviDex.docs.ApiDoc;
import lorviDex.dson.DsonKey;
import lorviDex.channel6.DataSource;
import lorviDex.mixers.MixerModel;

import java.util.ArrayList;
import java.util.List;

public class ConsoleListDto {
    @DsonKey
    public List<ConsoleFactoryDto> consoles = new ArrayList<>();

    public static class ConsoleFactoryDto {
        public ConsoleFactoryDto() {
        }

        /**
         * Takes the manufacturer as given and fills every other field from the model's getters, so
         * a null model throws at once.
         */
        public ConsoleFactoryDto(String manufacturer, MixerModel mixerModel) {
            this.manufacturer = manufacturer;
            this.consoleId = mixerModel.getId();
            this.name = mixerModel.getName();
            this.models = mixerModel.getModelNames();
            this.supportedHardwareModels = mixerModel.getDisplayNames();
        }

        @DsonKey
        public String manufacturer;

        @DsonKey
        public String name;

        @DsonKey
        @ApiDoc.Doc(value = "ID of this mixer series")
        public long consoleId;

        @DsonKey
        @ApiDoc.Doc(value = "App-internal mixer models. This value is used when creating a mixer (for offline mode) and may be presented to the user as a selection.")
        public String[] models;

        @DsonKey
        @ApiDoc.Doc(value = "Human readable list of the supported mixer models. This is not a 1:1 relation to the 'models'. This field is for information purposes only and is not used otherwise.")
        public String[] supportedHardwareModels;
    }

    public static class CurrentConsoleFactoryDto extends ConsoleFactoryDto {
        @DsonKey
        public String currentModel;

        @DsonKey
        public String ipAddress;

        /**
         * The device's model supplies both the brand name and the inherited fields, so
         * dataSource.getDevice() and its model must be non-null here.
         */
        public CurrentConsoleFactoryDto(DataSource<?> dataSource) {
            super(dataSource.getDevice().model.getBrand().name, dataSource.getDevice().model);
            currentModel = dataSource.getDevice().getName();
            // Offline sources skip the connection lookup entirely, leaving ipAddress null.
            if (!dataSource.isOffline()) {
                ipAddress = NetworkLookup.toIpString(dataSource.getConnection().getAddress());
            }
        }
    }
}
