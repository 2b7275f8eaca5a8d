/*
 * Supplies this mixer's UI pieces on top of the inherited node factory. These are its own menu
 * builder, a de-esser section in the section list, and two input parameters placed ahead of the
 * inherited ones. Bus id 0 gets a level editor, compressor id 0 gets a de-esser element, and the
 * channel panel is a de-esser panel. Other ids fall through to gate processors or to the inherited
 * compressors. Setup activities come from the ProcessorFactory handed to the superclass.
 */
package lorviDex.mixerprovider;

import lorviDex.setupmodules.ProcessorFactory;
import lorviDex.mixermenu.MixerViewBuilder;
import lorviDex.modules.ModulePanel;
import lorviDex.switching.NamedItem;
import lorviDex.screen.ScreenManager;
import lorviDex.element.Element;
import lorviDex.menu2.MenuBase;
import lorviDex.deesser.DeEsserElement;
import lorviDex.deesser.DeEsserPanel;
import lorviDex.strip2.DeviceView;
import lorviDex.choice.ChoiceOption;
import lorviDex.channel6.DataSource;
import lorviDex.compress.Compressor;
import lorviDex.control.Control;
import lorviDex.dynamics.LevelEditor;
import lorviDex.node.ModuleRenderer;
import lorviDex.node.NodeFactory;
import lorviDex.panel.BasePanel;
import lorviDex.options.OptionSource;
import lorviDex.state.GameState;
import lorviDex.param.ParamDescriptor;
import lorviDex.section.SectionType;

import java.util.List;

public final class MixerProcessorProvider extends NodeFactory
{
  protected MixerProcessorProvider(GameState state, Compressor compressor)
  {
    super(new ProcessorFactory(state),compressor);
  }

  @Override
  public final MenuBase createDescriptor(ScreenManager screen)
  {
    return new MixerViewBuilder(screen);
  }

  @Override
  public final List<SectionType> createMenuItems()
  {
    // The inherited list must be mutable and hold at least five entries, or the insert at index 5
    // throws.
    List<SectionType> sectionTypes = super.createMenuItems();
    // The de-esser section is only offered when the device exposes a de-esser
    sectionTypes.add(5,new SectionType(101,8,"DeEss",state -> {
      // Looks for a peq.deesser child under state.listeners; the 101 above matches the type
      // ProcessorFactory turns into a DeEsserModule.
      if(state.listeners.childOrNull("peq.deesser") != null) return true;
      else return false;
    }) {
      @Override
      public final DeviceView createNode(ScreenManager screen) {
        return null;
      }
    });
    return sectionTypes;
  }

  @Override
  public final List<ParamDescriptor> buildParameters(OptionSource options, DataSource<?> node)
  {
    List<ParamDescriptor> parameters = super.buildParameters(options,node);
    // Inserting at 0 and then at 1 gives the order Input A (srcId 0), Input B (srcId 1), then the
    // inherited parameters.
    parameters.add(0,new ParamDescriptor(29,"Input A").withProperty("srcId",0));
    parameters.add(1,new ParamDescriptor(29,"Input B").withProperty("srcId",1));
    return parameters;
  }

  @Override
  public final NamedItem<BasePanel<Control>> createBusNode(ChoiceOption<String> option, int id)
  {
    // Only id 0 gets the level editor; every other id is built through createProcessor with the
    // gate key.
    if(id != 0) return createProcessor(id,"gate",false);
    else return new NamedItem<BasePanel<Control>>(null)
    {
      @Override
      public final Element create(ScreenManager screen)
      {
        return new LevelEditor(screen);
      }
    };
  }

  @Override
  public final NamedItem<BasePanel<Control>> createCompressor(ChoiceOption<String> item, int id)
  {
    // Mirrors createBusNode: only id 0 gets the de-esser element, and any other id uses the
    // inherited compressor.
    if(id == 0) return new NamedItem<BasePanel<Control>>(null) {
      @Override
      public final Element create(ScreenManager screen)
      {
        return new DeEsserElement(screen);
      }
    };
    else return super.createCompressor(item,id);
  }

  @Override
  public final ModulePanel createChannelStrip(ScreenManager screen)
  {
    return new DeEsserPanel(screen);
  }

  @Override
  public final ModuleRenderer createRenderer()
  {
    return null;
  }
}
