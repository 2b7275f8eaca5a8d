package lorviDex.fx;

import lorviDex.util.Pair;
import lorviDex.stream.ByteStream;

/** Defines packet encoding of pairs for mixer mapping. */
public interface PairCodec {
	/**
	 * Bytes written per pair.
	 */
	int size();

	/** Write the given map pair. Defaults to {@link #write(ByteStream, int, int)}. */
	default void write(ByteStream buffer, lorviDex.option.OptionParam pair) {
		// Both parameters must hold Integer values, or the casts throw ClassCastException.
		write(buffer, ((Integer) pair.indexParam().get()).intValue(), ((Integer) pair.typeParam().get()).intValue());
	}

	void write(ByteStream buffer, int first, int second);

	Pair<Integer, Integer> read(ByteStream buffer);

	/** Encodes the first value as one byte and the second with the stream's int encoding; size 3. */
	final class WideCodec implements PairCodec {
		@Override
		public final int size() {
			return 3;
		}

		@Override
		public final void write(ByteStream buffer, int first, int second) {
			// Only the low 8 bits of first are kept and read masks to 0 to 255, so 300 reads back
			// as 44.
			buffer.writeByte((byte) first);
			buffer.writeInt(second);
		}

		@Override
		public final Pair<Integer, Integer> read(ByteStream buffer) {
			final int first = buffer.readByte() & 0xff;
			final int second = buffer.readInt();
			return new Pair<>(Integer.valueOf(first), Integer.valueOf(second));
		}
	}

	/** Encodes both values as single bytes; size 2. */
	final class NarrowCodec implements PairCodec {
		@Override
		public final int size() {
			return 2;
		}

		@Override
		public final void write(ByteStream buffer, int first, int second) {
			buffer.writeByte((byte) first);
			// Both values are truncated to a byte; seconds above 255 do not survive a round trip.
			buffer.writeByte((byte) second);
		}

		@Override
		public final Pair<Integer, Integer> read(ByteStream buffer) {
			final int first = buffer.readByte() & 0xff;
			final int second = buffer.readByte() & 0xff;
			return new Pair<>(Integer.valueOf(first), Integer.valueOf(second));
		}
	}
}
