/*
 * Builds a section whose control is a NotchModeControl. It registers a mode selector, two
 * filter-type selectors for the tree's first two children, and a notch frequency parameter, each
 * at the slot path under a different slot id. The mode selector, limited to the range 0 to 1,
 * gates both children and the new notch node. The children and the notch node then form the
 * template applied to the mode control, which is returned in place of the base section.
 */
package lorviDex.dynamics3;

import lorviDex.band.Bone;
import lorviDex.band.BoneTree;
import lorviDex.band.FilterNode;
import lorviDex.band.Template;
import lorviDex.band.TypeOptionFactory;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.mixer12.MixerController;
import lorviDex.param.Parameter;
import lorviDex.sections.Section;
import lorviDex.sections.SectionFactory;
import lorviDex.selector.SelectorParameter;
import lorviDex.ha.SlotIds;
import lorviDex.util.ArrayUtil;
import lorviDex.wrap.ParamWrapper;
import lorviDex.wrap.ValueRange;

public final class NotchSectionFactory extends SectionFactory {


    public NotchSectionFactory(MixerController slot, SlotIds id) {
        super(slot, id);
    }

    @Override
    public Section build() {
        Section section = super.build();
        BoneTree tree = section.getTree();

        NotchModeControl modeControl = new NotchModeControl(host.graph);

        // The mode selector sits at the secondary id with default 0; its choices come from
        // modeControl, which supplies them through getConverter.
        SelectorParameter parameterModeC = new SelectorParameter(parameters,
                slotIds.getPath() + "/" + slotIds.getSecondaryId(), Integer.valueOf(0), modeControl);
        parameters.register(parameterModeC);

        // The first child's filter type sits at the quaternary id with default 4; the second child
        // below uses the senary id with default 3.
        SelectorParameter parameter = new SelectorParameter(parameters,
                slotIds.getPath() + "/" + slotIds.getQuaternaryId(), Integer.valueOf(4),
                () -> new ChoiceParam("Filter", new Choice[] {
                        TypeOptionFactory.option(3, 4), TypeOptionFactory.option(4, 6)
        }));
        parameters.register(parameter);

        tree.children()[0].setType(parameter);

        parameter = new SelectorParameter(parameters,
                slotIds.getPath() + "/" + slotIds.getSenaryId(), Integer.valueOf(3),
                () -> new ChoiceParam("Filter", new Choice[] {
                        TypeOptionFactory.option(2, 3), TypeOptionFactory.option(5, 7)
        }));
        parameters.register(parameter);

        tree.children()[1].setType(parameter);

        // The notch frequency sits at the tertiary id and starts at 0F.
        Parameter paramsF = controller.paramFactory.create(slotIds.getPath() + "/" + slotIds.getTertiaryId(),
                0F, host.lookup("scNotchFreq"));
        parameters.register(paramsF);

        // Bone index 2 is the one that NotchModeControl treats as its notch stage.
        FilterNode node = new FilterNode.Controlled(2, modeControl, "Notch", "Notch");
        node.setFrequency(paramsF);

        // A single range over the mode selector is shared by both children and, once wrapped, by
        // the notch node.
        ValueRange wrapper = new ValueRange(parameterModeC, 0, 1);
        tree.children()[0].bindCondition(wrapper);
        tree.children()[1].bindCondition(wrapper);
        node.bindCondition(new ParamWrapper(wrapper));

        Template template = new Template();
        template.setRoot(section.getTree().root());
        // The notch node is appended after the tree's children to form the bone list.
        template.setBones(ArrayUtil.concat(tree.children(), new Bone[] {node}));
        modeControl.applyTemplate(template);

        // Returns the mode control itself as the section, so callers get the notch-aware
        // processing.
        return modeControl;
    }
}
