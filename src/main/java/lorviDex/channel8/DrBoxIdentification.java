/*
 * Models the identification exchange with a DR box. createFrames and requestIdentity send frames,
 * parseFrame copies the first ten bytes of an incoming request-type frame into byte1 to byte10,
 * and applyReply stores the reply payload as hex text in boxName.
 */
package lorviDex.channel8;

import lorviDex.util.HexCodec;
import lorviDex.frame.Frame;
import lorviDex.signal.SignalBase;
import lorviDex.transport.FrameException;
import lorviDex.transport.FrameWriter;

import java.util.ArrayList;
import java.util.List;

public class DrBoxIdentification extends SignalBase {
	public byte byte1;
	public byte byte2;
	public byte byte3;
	public byte byte4;
	public byte byte5;
	public byte byte6;
	public byte byte7;
	public byte byte8;
	public byte byte9;
	/**
	 * Stays 1 until parseFrame accepts a payload of at least ten bytes.
	 */
	public byte byte10 = 1;
	public byte byte11;
	public byte[] payload;
	public String boxName;

	@Override
	public final String getDisplayName() {
		return "DR Box Identification";
	}

	@Override
	public final int getTypeId() {
		return 100;
	}

	public List<Frame> createFrames() {
		final List<Frame> frames = new ArrayList<> ();
		final Frame request = new Frame();
		request.type = this.getFrameType();
		frames.add(request);

		return frames;
	}

	public int getFrameType() {
		return 256;
	}

	public int getRequestType() {
		return 4099;
	}

	public int getReplyType() {
		return -1;
	}

	public void applyReply(final Frame req, final Frame rep) {
		if(req.type == this.getFrameType()) {
			this.boxName = HexCodec.encode(rep.payload);
		}
	}

	@Override
	public boolean parseFrame(final Frame request) {
		if(request.type == this.getRequestType()) {
			// A short payload is still reported as handled, and the byte fields are left
			// unchanged.
			if(request.payload.length < 10) {
				return true;
			}

			this.byte1 = request.payload[0];
			this.byte2 = request.payload[1];
			this.byte3 = request.payload[2];
			this.byte4 = request.payload[3];
			this.byte5 = request.payload[4];
			this.byte6 = request.payload[5];
			this.byte7 = request.payload[6];
			this.byte8 = request.payload[7];
			this.byte9 = request.payload[8];
			this.byte10 = request.payload[9];
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns how many writes it attempts: 1 when getReplyType is not positive (it returns -1
	 * here), or 2 when a subclass supplies a positive reply type. A FrameException prints its
	 * trace and also yields 1, whichever write failed.
	 */
	public final int requestIdentity(final FrameWriter writer) {
		try {
			writer.write(this, this.getRequestType(), false, true);
			final int replyType = this.getReplyType();
			if(replyType <= 0) {
				return 1;
			}

			writer.write(this, replyType, false, true);
			return 2;
		} catch(final FrameException e) {
			e.printStackTrace();
			return 1;
		}
	}
}
