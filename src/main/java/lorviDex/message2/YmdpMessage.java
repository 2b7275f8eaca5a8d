package lorviDex.message2;

import lorviDex.buffer.ByteBuf;
import lorviDex.buffer.ByteReader;

public final class YmdpMessage extends Message {
	
	@Override
	public final void readBody(ByteBuf in) {
		this.length = ByteReader.intCodec.readInt(in); // 8 = header size, 4 for type 4 for payload length
	}

	@Override
	public final ByteBuf encode() {
		return null;
	}
}
