/*
 * Lists the known mixer models with their product ids. The static method builds a new list on
 * every call, with ten entries in a fixed order. Each entry pairs an id parsed from fixed text
 * with a display name and a model name given as the same string. Those model names match the names
 * MixerModel's constructor switches on.
 */
package lorviDex.protocol;

import lorviDex.model.Uuid;

import java.util.ArrayList;
import java.util.List;

public final class ModelRegistry {
  public static List<ModelEntry> getStudioLiveModels() {
    List<ModelEntry> list;
   (list = new ArrayList<>()).add(new ModelEntry(
       Uuid.parse("9E8B353B-AF64-41BC-A83B-734FE7E85327"),
       "StudioLive 16", "StudioLive 16"));
   list.add(new ModelEntry(
       Uuid.parse("27498098-4858-479A-A65D-89B762E698D0"),
       "StudioLive 24", "StudioLive 24"));
    list.add(new ModelEntry(
       Uuid.parse("B521DCEA-507E-4DB8-A5C4-FA37EE2CC770"),
       "StudioLive 32", "StudioLive 32"));
   list.add(new ModelEntry(
       Uuid.parse("FC145272-02D1-4BBE-8B22-935B375FEA5F"),
       "StudioLive 16R", "StudioLive 16R"));
   list.add(new ModelEntry(
       Uuid.parse("67481C48-6023-4F51-924E-1E46915051D1"),
       "StudioLive 24R", "StudioLive 24R"));
   list.add(new ModelEntry(
       Uuid.parse("89B2E7D7-D238-478A-80EA-9C01513D8714"),
       "StudioLive 32R", "StudioLive 32R"));
   list.add(new ModelEntry(
       Uuid.parse("EC9382DB-2677-4413-8E6C-193EF36A552E"),
       "StudioLive 64S", "StudioLive 64S"));
   list.add(new ModelEntry(
       Uuid.parse("CA75B5D4-BC5C-4026-9DAA-6DC11704AE74"),
       "StudioLive 32S", "StudioLive 32S"));
   list.add(new ModelEntry(
       Uuid.parse("3488185D-E65A-4F86-81FF-4318FA8E3A93"),
       "StudioLive 32SX", "StudioLive 32SX"));
   list.add(new ModelEntry(
       Uuid.parse("9E8B353B-AF64-41BC-A83B-734FE7E85327"),
       "StudioLive 32SC", "StudioLive 32SC"));
    return list;
  }

  /**
   * One registry row: productId comes from Uuid.parse, and the constructor takes displayName
   * before modelName, the reverse of the field declaration order.
   */
  public static final class ModelEntry {
    public final String modelName, displayName;
    public final Uuid productId;

    public ModelEntry(
        Uuid productId,
        String displayName,
        String modelName) {
      this.productId = productId;
      this.displayName = displayName;
      this.modelName = modelName;
    }
  }
}
