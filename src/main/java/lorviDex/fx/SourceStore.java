package lorviDex.fx;

import lorviDex.stream.ByteStream;
import lorviDex.util.Pair;

/**
 * The codec a patch shares between its tables: every table holds its pairs in the same layout,
 * three bytes each ({@link PairCodec.WideCodec}).
 */
public interface SourceStore extends PairCodec {

    /** The shared codec, in the wide layout. */
    final class Impl implements SourceStore {
        private final PairCodec layout = new PairCodec.WideCodec();

        @Override
        public int size() {
            return layout.size();
        }

        @Override
        public void write(ByteStream buffer, int first, int second) {
            layout.write(buffer, first, second);
        }

        @Override
        public Pair<Integer, Integer> read(ByteStream buffer) {
            return layout.read(buffer);
        }
    }
}
