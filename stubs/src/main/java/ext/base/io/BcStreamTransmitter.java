// Stand-in for the maker's library: copies a stream, converting each chunk.
package ext.base.io;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class BcStreamTransmitter {

	private int bufferSize = 8192;

	public void setBufferSize(int bufferSize) {
		this.bufferSize = bufferSize;
	}

	public void transmit(InputStream in, OutputStream out) throws Exception {
		byte[] buffer = new byte[bufferSize];
		long total = 0;
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(dataConvert(Arrays.copyOf(buffer, n)));
			total += n;
			fireTransferd(total);
		}
	}

	protected byte[] dataConvert(byte[] bytes) {
		return bytes;
	}

	protected void fireTransferd(long transfered) throws Exception {
	}
}
