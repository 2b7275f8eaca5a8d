/*
 * Creates the output channels for each output family and collects them into outputTree, keyed by
 * the int constants. All the channels built here share one full copy of the mixer's source tree,
 * so every output resolves its group choice against the same group list. Construction order
 * matters: the channel arrays are filled first, and buildOutputTree then reads them to form the
 * groups.
 */
package lorviDex.output;

import lorviDex.app.Context;
import lorviDex.meta.Nested;
import lorviDex.surface.CustomSurface;
import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;

import java.util.Arrays;

/**
 * Where channels are routed
 */
@CustomSurface(
    id = "outr"
)
public class OutputRouting {
  /**
   * These values are the group keys in buildOutputTree; AES_EBU is 10 although its group is listed
   * third.
   */
  public static final int LOCAL = 0;
  public static final int AUX = 1;

  public static final int AES_A = 2;
  public static final int AES_B = 3;
  public static final int AES_C = 4;

  public static final int STAGE_CONNECT = 5;
  public static final int USB = 6;
  public static final int CARD = 7;
  public static final int MODULE = 8;
  public static final int USB_RECORDER = 9;
  public static final int AES_EBU = 10;

  public final GroupList<OptionItem> outputTree;

  @Nested(depth = 2)
  public final OutputChannel[] localOut = new OutputChannel[8];

  @Nested(depth = 2)
  public final OutputChannel[] auxOut = new OutputChannel[8];

  @Nested(depth = 2)
  public final OutputChannel[] aesOut = new OutputChannel[2];

  @Nested(depth = 2)
  public final OutputChannel[] aesAOut = new OutputChannel[48];

  @Nested(depth = 2)
  public final OutputChannel[] aesBOut = new OutputChannel[48];

  @Nested(depth = 2)
  public final OutputChannel[] aesCOut = new OutputChannel[48];

  @Nested(depth = 2)
  public final OutputChannel[] stageOut = new OutputChannel[32];

  @Nested(depth = 2)
  public final OutputChannel[] usbOut = new OutputChannel[48];

  @Nested(depth = 2)
  public final OutputChannel[] cardOut = new OutputChannel[64];

  @Nested(depth = 2)
  public final OutputChannel[] moduleOut = new OutputChannel[64];

  @Nested(depth = 2)
  public final OutputChannel[] userOut = new OutputChannel[24];

  @Nested(depth = 2)
  public final OutputChannel[] oscOut = new OutputChannel[2];

  @Nested(depth = 2)
  public final OutputChannel[] usbRecOut = new OutputChannel[4];

  public OutputRouting(Context ctx, Mixer sources) {
    // Passing true takes every sourceTree group plus the FX send and monitor groups, so positions
    // match OutputNames. This single list is shared by every output.
    GroupList<OptionItem> mixRoot = sources.copySourceTree(true);

    for (int i = 0; i < localOut.length; i++) {
      // Parameter paths follow "io.out.<name>.<n>"; for example, the first local output uses
      // "io.out.LCL.1.grp" and "io.out.LCL.1.in".
      localOut[i] = new OutputChannel(ctx, mixRoot, "LCL", "Local", i);
    }
    for (int i = 0; i < auxOut.length; i++) {
      auxOut[i] = new OutputChannel(ctx, mixRoot, "AUX", "Aux", i);
    }
    for (int i = 0; i < aesOut.length; i++) {
      // The empty title prefix gives labels such as " 1".
      aesOut[i] = new OutputChannel(ctx, mixRoot, "AES", "", i);
    }
    for (int i = 0; i < aesAOut.length; i++) {
      aesAOut[i] = new OutputChannel(ctx, mixRoot, "A", "A", i);
    }
    for (int i = 0; i < aesBOut.length; i++) {
      aesBOut[i] = new OutputChannel(ctx, mixRoot, "B", "B", i);
    }
    for (int i = 0; i < aesCOut.length; i++) {
      aesCOut[i] = new OutputChannel(ctx, mixRoot, "C", "C", i);
    }
    for (int i = 0; i < stageOut.length; i++) {
      stageOut[i] = new OutputChannel(ctx, mixRoot, "SC", "SC", i);
    }
    for (int i = 0; i < usbOut.length; i++) {
      usbOut[i] = new OutputChannel(ctx, mixRoot, "USB", "USB", i);
    }
    for (int i = 0; i < cardOut.length; i++) {
      cardOut[i] = new OutputChannel(ctx, mixRoot, "CRD", "Card", i);
    }
    for (int i = 0; i < moduleOut.length; i++) {
      moduleOut[i] = new OutputChannel(ctx, mixRoot, "MOD", "Mod", i);
    }
    for (int i = 0; i < oscOut.length; i++) {
      oscOut[i] = new OutputChannel(ctx, mixRoot, "OSC", "Osc", i);
    }
    for (int i = 0; i < usbRecOut.length; i++) {
      // USB recorder outputs use "REC" in their paths, while their group key is USB_RECORDER, 9.
      usbRecOut[i] = new OutputChannel(ctx, mixRoot, "REC", "USB Rec", i);
    }

    // Must run after the loops, because createGroup adds whatever the arrays hold at that moment;
    // earlier, the arrays would add nulls.
    outputTree = buildOutputTree();
  }

  private GroupList<OptionItem> buildOutputTree() {
    GroupList<OptionItem> g = new GroupList<OptionItem>();

    // List order differs from key order: Stage Con, key 5, comes after Module, key 8, and AES/EBU,
    // key 10, comes third.
    g.add(createGroup("Local", LOCAL, localOut));
    g.add(createGroup("Aux", AUX, auxOut));
    g.add(createGroup("AES/EBU", AES_EBU, aesOut));
    g.add(createGroup("AES A", AES_A, aesAOut));
    g.add(createGroup("AES B", AES_B, aesBOut));
    g.add(createGroup("AES C", AES_C, aesCOut));
    g.add(createGroup("USB", USB, usbOut));
    g.add(createGroup("Card", CARD, cardOut));
    g.add(createGroup("Module", MODULE, moduleOut));
    g.add(createGroup("Stage Con", STAGE_CONNECT, stageOut));
    g.add(createGroup("USB Recorder", USB_RECORDER, usbRecOut));
    return g;
  }

  /**
   * The group receives the same OutputChannel objects the fields hold, in array order, so
   * one-based item positions match channel numbers.
   */
  private static OptionGroup<OptionItem> createGroup(String title, int key, OutputChannel[] arr) {
    OptionGroup<OptionItem> g;
    g = new OptionGroup<OptionItem>(title, key, "");
    g.items.addAll( Arrays.asList(arr));
    return g;
  }
}
