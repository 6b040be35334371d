// Stand-in for the maker's library: a pack of words.
package ext.libx.etc.util;

import java.io.Serializable;

public class EtcWordPack implements Serializable {

	private final String[] words;

	public EtcWordPack(String... words) {
		this.words = words;
	}
}
