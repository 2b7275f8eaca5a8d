/*
 * Represents one output and resolves which source item feeds it from two parameters: a group
 * choice and a one-based item number within that group. Both parameters notify this object. On
 * each change it looks up the group by position in the shared source tree and publishes the
 * matching item, or null, on selected. The constructor runs the lookup once, so selected is
 * defined before any change arrives.
 */
package lorviDex.output;

import lorviDex.app.Context;
import lorviDex.options.Ref;
import lorviDex.options.OptionItem;
import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.binding3.ChoiceBinding;
import lorviDex.observable.Observables;
import lorviDex.options.Option;
import lorviDex.help.HelpInfo;
import lorviDex.control.ControlRegistry;
import lorviDex.format.Format;

/**
 * Reference to an output channel in {@link OutputRouting}
 */
public final class OutputChannel extends Ref implements ParameterListener {
  private final GroupList<OptionItem> sourceTree;
  /**
   * Holds null whenever the item number is outside the chosen group.
   */
  public final Parameter<OptionItem> selected = Observables.create((OptionItem) null);

  public OutputChannel(Context ctx, GroupList<OptionItem> mixRoot, String outputName, String titlePrefix, int index) {
    super(index + 1);
    this.sourceTree = mixRoot;

    label = titlePrefix + " " + Format.format(index + 1);

    help = new HelpInfo();

    ControlRegistry cr = ctx.controls();
    String out = "io.out." + outputName + "." + (index + 1);

    // Group choice stored as a string, starting at "OFF" and wrapped by OutputNames so it can be
    // read as an index.
    Parameter<String> g = ctx.params.create(
        out + ".grp",
        "OFF",
        new Option[0]);
    cr.register(g);
    groupChoice = new OutputNames(g);

    // Starts at 0, which maps to item index -1, so a new output selects nothing.
    inputParam = ctx.params.create(out + ".in", 0);

    cr.register( inputParam );

    groupChoice.addChoiceListener((ParameterListener) this);
    inputParam.addListener((ParameterListener) this);

    //set properly at initialization
    refreshOutput(null);
  }

  private void refreshOutput(Object e) {

    // The group is found by position in the list, not by key.
    OptionGroup<OptionItem> selectedGroup = sourceTree.at(groupChoice.getIndex().intValue());

    // Converts the one-based item number to an index; for example, choice index 2 with input 3
    // picks the third item of the third group.
    int subGroupIndex = inputParam.get().intValue() - 1;

    if (subGroupIndex < 0 || subGroupIndex>= selectedGroup.items.size() ) {
      selected.set(null,e);
    } else {
      OptionItem selectedItem = selectedGroup.items.get(subGroupIndex);

      //in case we are just setting an index that yields the same output, do not declare a change
      if (selected.get() != selectedItem) {
        selected.set(selectedItem,e);
      }
    }
  }

  @Override
  public void dataChanged(Object data, Object cause) {
    Integer newN = (Integer) data;
    // Whichever parameter fired, both are re-read; the cause is passed on to the selected event.
    refreshOutput(cause);
  }

  public static final class OutputNames extends ChoiceBinding {
    /**
     * Same order in which Mixer adds sourceTree groups, followed by "SEND" and "MON" for the
     * appended FX and monitor groups. A choice's index therefore lines up with the group position
     * in a tree copied with ext set.
     */
    private static String[] NAMES = {
        "OFF",
        "LCL",
        "AUX",
        "AES",
        "A",
        "B",
        "C",
        "SC",
        "USB",
        "CRD",
        "MOD",
        "PLAY",
        "OSC",
        "BUS",
        "MAIN",
        "MTX",
        "USR",
        "SEND",
        "MON"
    };

    public OutputNames(Parameter<String> p) {
      super(p, NAMES, (lorviDex.convert.Context) null);
    }

  }
}
