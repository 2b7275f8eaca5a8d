/*
 * Describes the Si model family to the mixer framework: its id, brand, keys, model names, mix
 * choices, compressor capabilities and version parsing. createDiscovery builds the network
 * controller from optional settings. findFirmwareUpdate looks up a device by the endpoint's name
 * and returns that device's input. getFirmwareList maps a reported device name onto one of five
 * base models and creates a fresh Device for it on each call, passing this.model.
 */
package lorviDex.si;

import lorviDex.choice.ChoiceOption;
import lorviDex.config.JsonObject;
import lorviDex.channel6.DataSource;
import lorviDex.compress.Compressor;
import lorviDex.device2.Device;
import lorviDex.device2.Endpoint;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.mixers.ModelNotSupportedException;
import lorviDex.range.Range;
import lorviDex.range.RangeFactory;

public final class SiFormat extends AbstractMixerModel {


   public SiFormat() {
      super("Si");
   }

   @Override
   public final int getId() {
      return 3;
   }

   @Override
   public final String getSqKey() {
      return "sc_si";
   }

   @Override
   public final int getBrandId() {
      return 2;
   }

   @Override
   public final DiscoveryBase createDiscovery(JsonObject settings) {
      // The session factory serves as the HiqnetController whether or not settings exist; with
      // null settings it is returned without an address being set.
      lorviDex.hiqnet.HiqnetController controller = new lorviDex.receiver.ReceiverSessionFactory(settings);
      if(settings == null) {
         return controller;
      } else {
         // Reads hiqnetAddr from the settings, passing 1337 to getInt as the fallback.
         controller.setHiqnetAddress(settings.getInt("hiqnetAddr", 1337));
         return controller;
      }
   }

   @Override
   public final DataSource findFirmwareUpdate(Endpoint backupDevice) throws ModelNotSupportedException {
      Device device;
      // A null lookup result means no device matched this name, so the exception carries the name
      // in quotes.
      if((device = this.findLatestFirmware(backupDevice.name)) == null) {
         throw new ModelNotSupportedException("\'" + backupDevice.name + "\'");
      } else {
         return device.createInput();
      }
   }

   @Override
   public final Range parseVersion(String version) {
      // Removes every "V" before parsing, so "V1.5" is parsed as "1.5"; the 5 and 10 are passed
      // through to RangeFactory.parse unchanged.
      return RangeFactory.parse(version.replace("V", ""), 5, 10);
   }

   @Override
   public final String[] getModelNames() {
      return new String[]{"Si Performer", "Si Expression", "Si Impact", "Si Impact V2.0", "Si Compact"};
   }

   @Override
   public final ChoiceOption[] getParams() {
      // Fourteen choices labelled Mix 1 to Mix 14, whose values are zero-based, 0 to 13.
      return new ChoiceOption[]{ChoiceOption.of("Mix 1", 0), ChoiceOption.of("Mix 2", 1), ChoiceOption.of("Mix 3", 2), ChoiceOption.of("Mix 4", 3), ChoiceOption.of("Mix 5", 4), ChoiceOption.of("Mix 6", 5), ChoiceOption.of("Mix 7", 6), ChoiceOption.of("Mix 8", 7), ChoiceOption.of("Mix 9", 8), ChoiceOption.of("Mix 10", 9), ChoiceOption.of("Mix 11", 10), ChoiceOption.of("Mix 12", 11), ChoiceOption.of("Mix 13", 12), ChoiceOption.of("Mix 14", 13)};
   }

   @Override
   public final Compressor getCapabilities() {
      return new lorviDex.sicompress.SiCompressor();
   }

   @Override
   public final String getLabel() {
      return "siperf1";
   }

   @Override
   public final Device[] getFirmwareList(String deviceName) {
      // Map model variants to their base model name
      String key = deviceName;
      // Numbered Expression, Performer and Compact variants collapse to their base name, "Si
      // Impact 2.0" becomes "Si Impact V2.0" and "Si Impact 2" becomes "Si Impact". Any other name
      // is kept as given, so an exact base name such as "Si Compact" still matches below.
      if(!deviceName.equals("Si Expression 1") && !deviceName.equals("Si Expression 2") && !deviceName.equals("Si Expression 3")) {
         if(!deviceName.equals("Si Performer 1") && !deviceName.equals("Si Performer 2") && !deviceName.equals("Si Performer 3")) {
            if(!deviceName.equals("Si Compact 16") && !deviceName.equals("Si Compact 24") && !deviceName.equals("Si Compact 32")) {
               if(deviceName.equals("Si Impact 2.0")) {
                  key = "Si Impact V2.0";
               } else if(deviceName.equals("Si Impact 2")) {
                  key = "Si Impact";
               }
            } else {
               key = "Si Compact";
            }
         } else {
            key = "Si Performer";
         }
      } else {
         key = "Si Expression";
      }

      if("Si Expression".equals(key)) {
         return new Device[]{new SiExpression(this.model)};
      } else if("Si Performer".equals(key)) {
         return new Device[]{new lorviDex.siperformprotocol.SiPerformerProtocol(this.model)};
      } else if("Si Impact V2.0".equals(key)) {
         return new Device[]{new lorviDex.siprotocol.SiImpactV2Protocol(this.model)};
      } else if("Si Impact".equals(key)) {
         return new Device[]{new lorviDex.siprotocol.SiImpactProtocol(this.model)};
      } else if("Si Compact".equals(key)) {
         return new Device[]{new lorviDex.sicompact.descriptor.SiCompactDescriptor(this.model)};
      } else {
         // An unmatched name yields an empty array rather than null, so callers can iterate
         // without a null check.
         return new Device[0];
      }
   }
}
