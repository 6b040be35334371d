// Stand-in for the maker's library: a byte sequence that is the same for the same key.
package ext.base.io;

import java.util.Random;

public class BcStreamFilter {

	private final Random random;

	public BcStreamFilter(String key) {
		random = new Random(key.hashCode());
	}

	public byte getNextByte() {
		return (byte) random.nextInt(256);
	}
}
