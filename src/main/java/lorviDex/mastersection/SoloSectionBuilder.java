/*
 * Builds the solo section of the model tree and registers every parameter it creates with the
 * shared parameter set. The result holds the solo mode choice and two switches. It also holds a
 * child list containing one select model, which carries the source choice and the solo level. That
 * select model is also stored as the result's selected option.
 */
package lorviDex.mastersection;

import lorviDex.channel6.Layouts;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.control.ChoiceControl;
import lorviDex.dynamics2.DeviceHolder;
import lorviDex.dynamics2.ParamIds;
import lorviDex.convert.Context;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.ModelNode;
import lorviDex.itemtree.MenuItem;
import lorviDex.param.Parameter;
import lorviDex.selection.Selectable;
import lorviDex.session.MixerSession;

import java.util.ArrayList;
import java.util.List;

public final class SoloSectionBuilder
    extends DeviceHolder<SoloOptions, MixerSession> {
  public SoloSectionBuilder(MixerSession session) {
    super(session);
  }

  public final SoloOptions buildSection() {
   SoloOptions result;
   Parameter<Float> source;
   ModelNode list, root;
   Selectable.SelectModel output;
   Parameter<Float> param;
   Parameter<Boolean> flag;
   ChoiceControl control;
   MenuItem info;
   List<Choice> array;

   result = new SoloOptions();
   // Solo responses
   {
    // The mode is stored as a float and shown through a three-way choice whose values 0 to 2
    // follow the list order.
    param = factory.floatParam("mastersection/solostyle", 0.0F, (Context) null);
    parameters.register(param);
    result.bind("mode", new ChoiceControl(
        param,
        new ChoiceParam(
            "Mode",
            new Choice[]{
                new Choice("Latch", 0, 0),
                new Choice("Radio", 1, 1),
                new Choice("CR", 2, 2)})));
    flag = factory.boolParam("mastersection/sipOn", false);
    parameters.register(flag);
    result.bind("sip", flag);
    flag = factory.boolParam("mastersection/soloPFL", false);
    parameters.register(flag);
    result.bind("pfl", flag);
   }
   // Solo destination choice
   source = factory.floatParam("mastersection/phones_list", 0.0F, (Context) null);
   parameters.register(source);
   {
    array = new ArrayList<>();
    array.add(new Choice("Main", 0, 0));
    array.add(new Choice("Solo", 1, 1));
    array.add(new Choice("Tape", 2, 2));
    array.add(new Choice("Digital", 3, 3));
    // One extra choice per mix bus follows the four fixed destinations, labelled with the bus
    // short name and a one-based number, so the first reads shortName followed by " 1".
    for (int i = 0; i < session.model.mix.width; i++) {
      array.add(new Choice(
          session.model.mix.shortName+" "+(i + 1), i + 3, i + 3));
    }
   }
   list = new IndexedNode();
   list.info().key = "ch";
   output = new Selectable.SelectModel();
   output.info().label = "Solo";
   root = new ModelNode();
   info = root.info();
   info.key = "src";
   info.label = "Source";
   control = new ChoiceControl(
       source,
       new ChoiceParam("Source", array.toArray(new Choice[0])));
   root.bind(ParamIds.Key.ID, control);
   output.addChild(root, false);

   // The level parameter takes its context from the "soloLvl" entry of params.
   param = factory.floatParam("mastersection/solo_level", 0.0F,
       params.get("soloLvl"));
   output.bind(Layouts.Section.Keys.LEVEL, param);
   parameters.register(param);
   list.addChild(output, false);
   result.addChild(list, false);
   // Storing the select model here is what makes SoloOptions.getOptions return it.
   result.selected = output;
   return result;
  }
}
