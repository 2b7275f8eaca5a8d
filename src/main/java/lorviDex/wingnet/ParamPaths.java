/*
 * Builds parameter paths for the channel in the inherited target, starting from the target's type
 * name and one-based count. Send paths add a segment chosen by the destination type's id, so a
 * target of id 4 with count 2 sending to id 6, index 0, gives bus.3.main.1. The tap and delay
 * paths choose their suffix from the target channel's type field, not its id.
 */
package lorviDex.wingnet;

import lorviDex.channels3.Channel;
import lorviDex.channelmodule.ChannelModule;
import lorviDex.pathbase.AbstractPaths;

public final class ParamPaths extends AbstractPaths {

	public ParamPaths(ChannelModule channelModule) {
		super(channelModule);
	}

	public final String sendLevel(Channel type, int ref) {
		return channelPath(type, ref) + "";
	}

	public final String sendOn(Channel type, int ref) {
		return channelPath(type, ref) + "";
	}

	public final String sendIndOn(Channel type, int ref) {
		return channelPath(type, ref) + "";
	}

	/**
	 * Targets whose channel type field is 4 or 7 take no suffix here; all others append .mode.
	 */
	public final String sendTap(Channel type, int ref) {
		if (target.channel.type == 4 || target.channel.type == 7) {
			return channelPath(type, ref) + "";
		} else {
			return channelPath(type, ref) + ".mode";
		}
	}

	public final String sendIndPan(Channel type, int ref) {
		return channelPath(type, ref) + ".plink";
	}

	public final String sendPan(Channel type, int ref) {
		return channelPath(type, ref) + "";
	}

	public final String sendIndTapOn(Channel type, int ref) {
		return channelPath(type, ref) + "";
	}

	/**
	 * Destination ids 4, 6 and 7 map to send.N, main.N and send.mxN under the base path, where N
	 * is ref0 plus one; any other id gets no path.
	 */
	private String channelPath(Channel type, int ref0) {
		if (type.id == 4) {
			return basePath() + ".send." + (ref0 + 1);
		} else if (type.id == 6) {
			return basePath() + ".main." + (ref0 + 1);
		} else if (type.id == 7) {
			return basePath() + ".send.mx" + (ref0 + 1);
		} else {
			return "";
		}
	}

	public final String busPath() {
		if (target.channel.type != 0 && target.channel.type != 1) {
			return basePath() + "";
		} else {
			return basePath() + "";
		}
	}

	/**
	 * Only target types 0 and 1 get the .in.set.dlyon suffix; dlyModePath follows the same split.
	 */
	public final String dlyEnabledPath() {
		if (target.channel.type != 0 && target.channel.type != 1) {
			return basePath() + "";
		} else {
			return basePath() + ".in.set.dlyon";
		}
	}

	public final String dlyModePath() {
		if (target.channel.type != 0 && target.channel.type != 1) {
			return basePath() + "";
		} else {
			return basePath() + ".in.set.dlymode";
		}
	}

	@Override
	public final String getEmptyPath(int ref0) {
		return "";
	}

	@Override
	public final String getNullPath(int ref0) {
		return "";
	}

	@Override
	public final String getBlankPath() {
		return "";
	}

	public final String basePath() {
		return indexedPath(target.channel, target.count);
	}

	private static String indexedPath(Channel type, int ref0) {
		return typeName(type) + "." + (ref0 + 1);
	}

	private static String typeName(Channel type) {
		switch (type.id) {
		case 0:
			return "";
		case 1:
			return "";
		case 4:
			return "bus";
		case 6:
			return "main";
		case 7:
			return "";
		case 8:
			return "";
		default:
			return "";
		}
	}
}
