package lorviDex.channel13;

import lorviDex.channel14.ProcessGraph;
import lorviDex.observable.Observables;
import lorviDex.values.ParamConstant;
import lorviDex.derived.BooleanMapping;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.options.LinkBase;
import lorviDex.options.LinkItem;
import lorviDex.options.LengthOption;
import lorviDex.options.Option;
import lorviDex.param.Parameter;
import lorviDex.routing15.ChannelNode;

/**Binds the channel name and color parameters.*/
public final class ChannelName extends ControlGroup
{
	/**Creates the name and color parameters of a channel node.*/
	public ChannelName(ChannelNode node,final String nameDefault)
	{
		// Requires node.graph to be a ProcessGraph, otherwise the cast throws.
		final ProcessGraph graph=node.graph;
		//Add the name parameter, which is always added.
		final Parameter<String> nameParam=graph.params.create(node.prefix+"name","",NAME_LIMIT);
		node.registry.register(nameParam);
		// The stored name is paired with nameDefault, and the length is capped by NAME_LIMIT.
		add(new ParamConstant<String>(nameParam,nameDefault));

		//The color parameter is only stored for channels of type 0:
		if(node.channel.type==0)
		{
			final Parameter<Integer> color=graph.params.choiceParam
			(	node.prefix+"color",
				0,
				node.constants::colorLabel
			);
			node.registry.register(color);
			add(color);
		}
		else
		{
			//Otherwise a fixed color value is added:
			add(Observables.bindConverted(null,null,0,null,node.constants::colorLabel));
		}
	}

	/**Creates an instance that reuses the name and color of another control group.*/
	public ChannelName(ControlGroup controls,final String nameDefault)
	{
		// Nothing is created or registered here. Both groups share the name parameter and color
		// item of controls, so a change through one shows in the other.
		add(new ParamConstant<String>(controls.nameItem.param,nameDefault));
		add(controls.colorItem);
	}

	/**Creates an instance of this class with no elements.*/
	public ChannelName() {}

	/**Returns the enabled state mapped to 1 or 0.*/
	@Override
	public final Parameter<Integer> getSelector()
	{
		// A new mapping over enabled is returned on each call: true gives 1, false gives 0.
		return new BooleanMapping
		(	enabled,
			1,
			0
		);
	}

	@Override
	public final LinkBase[] links()
	{
		final Parameter nameParam=getSource();
		// Without an input source no links are exposed. Otherwise the input source is linked as "A"
		// and the side chain source as "B".
		if(nameParam==null) return new LinkBase[0];
		else return new LinkBase[]
		{
			new LinkItem(nameParam,"A"),
			new LinkItem(mode,"B")
		};
	}

	/**Specifies the maximum character count of a channel name.*/
	public static final Option NAME_LIMIT=new LengthOption(30);
	/**The same as {@link #NAME_LIMIT}.*/
	public static final Option nameLimit=NAME_LIMIT;
	/**The bound color parameter.*/
	public Parameter<Integer> color;

	/**Boolean state returned as an integer by getNameValue.*/
	public Parameter<Boolean> enabled;

	/**The side chain source selection, beside the input source of {@link #getSource()}.*/
	public Parameter<Integer> mode;

	/**Sets the input source selection and, when given, the side chain source selection.*/
	public final void setSources(Parameter<Integer> source,Parameter<Integer> sideChain)
	{
		setSource(source);
		if(sideChain!=null) mode=sideChain;
	}
}
