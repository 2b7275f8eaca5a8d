/*
 * Ties together the linkable float parameter of every bank slot whose enabled switch is on, so a
 * change to any one of them, or to the linker's own value, is carried to the rest. Each value is
 * turned into a base value with its parameter's context (toBase) and back with the target's
 * context (fromBase), so linked parameters in different units stay equivalent. onChange rebuilds
 * the switch listeners from bank.slots, and each switch change rebuilds the ParamLink listeners
 * and sends out the first enabled slot's value.
 */
package lorviDex.effects;

import lorviDex.links.LinkKeys;
import lorviDex.menu.Listener;
import lorviDex.menu.Menu;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.reverb.DelayPreset;
import lorviDex.convert.Context;

import java.util.ArrayList;
import java.util.List;

public class EffectLinker extends Observables implements Listener {
	
	final EffectBank<?> bank;
	final List<EffectNode> nodes = new ArrayList<>();
	private final List<ParamLink> links = new ArrayList<>();
	private Parameter<Float> leader;
	
	public EffectLinker (EffectBank<?> slots) {
		super(Float.valueOf(0f));
		this.bank = slots;
		for (EffectNode effect : slots.slots)
			effect.applyValue(this);
		// register existing link switches
		onChange(null, null, null);
	}
	
	
	/**
	 * Runs on any switch change. The first enabled node in bank order becomes the leader; with
	 * none enabled it returns after unlinking and keeps the previous leader.
	 */
	final ParameterListener<Boolean> linkHandler = (enabled, o) -> {
		// unlink all
		for (ParamLink link : links)
			link.param.removeListener(link);
		links.clear();
		
		// relink enabled params
		Parameter<Float> newLeader = null;
		for (EffectNode effect : nodes) {
			assert(effect.getTyped(LinkKeys.enabled) != null);
			if (effect.getTyped(LinkKeys.enabled).get()) {
				Parameter<Float> floatParam = effect.findFloatParam();
				assert(floatParam != null);
				if (newLeader == null)
					newLeader = floatParam;
				links.add(new ParamLink(floatParam));
			}
		}
		
		if (newLeader == null)
			return;
		
		// tell slaves current leader value
		leader = newLeader;
		propagate(newLeader, o);
	};
	
	
	@Override
	public final Context getContext () {
		if (leader == null)
			return new DelayPreset.DelayTimeParam("");
		return leader.getContext();
	}
	
	
	@Override
	public void set (Object newValue, Object oldValue) {
		applyValue((Float) newValue, oldValue);
	}
	
	
	private void applyValue (Float sec, Object source) {
		super.set(sec, source);
		// A value that propagate writes here carries this as source and stops here, so it is not
		// sent out again.
		if (source == this)
			return;
		propagate(this, this);
	}
	
	
	final class ParamLink implements ParameterListener {
		final Parameter<Float> param;
		
		ParamLink (Parameter<Float> param) {
			this.param = param;
			param.addListener(this);
		}
		
		@Override
		public final void dataChanged (Object newValue, Object oldValue) {
			// Changes tagged with the linker as source were made by propagate and are not
			// forwarded again.
			if (oldValue == null || oldValue == owner())
				return;
			owner().propagate(param, owner());
		}
		
		private EffectLinker owner () {
			return EffectLinker.this;
		}
	}
	
	
	final void propagate (Parameter<Float> param, Object source) {
		float sec = param.getContext().toBase(param.get());
		for (EffectNode effect : nodes) {
			if (effect.getTyped(LinkKeys.enabled).get()) {
				Parameter<Float> bothParam = effect.findFloatParam();
				if (bothParam != param) {
					Context phaseTime = bothParam.getContext();
					bothParam.set(phaseTime.fromBase(sec), source);
				}
			}
		}
		
		// update state-listeners
		if (param != this)
			applyValue(getContext().fromBase(sec), this);
	}
	
	@Override
	public final void onChange (Menu trigger, String key, Object oldBank) {
		// unregister old handlers
		for (EffectNode oldEffect : nodes) {
			Parameter<Boolean> oldSwitch = oldEffect.getTyped(LinkKeys.enabled);
			assert(oldSwitch != null);
			oldSwitch.removeListener(linkHandler);
		}
		nodes.clear();
		
		// register link switches and update
		for (EffectNode effect : bank.slots) {
			Parameter<Boolean> effectSwitch = effect.getTyped(LinkKeys.enabled);
			if (effectSwitch != null) {
				nodes.add(effect);
				effectSwitch.addListener(linkHandler);
			}
		}
		linkHandler.dataChanged(null, null);
	}
	
	
}
