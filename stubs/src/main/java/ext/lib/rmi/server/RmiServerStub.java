// Stand-in for the maker's server: answers the system service's getBootConfig with an XML file.
package ext.lib.rmi.server;

import java.io.EOFException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;

public class RmiServerStub {

	/** Arguments: the port to listen on, on this machine, and the server boot config file. */
	public static void main(String[] args) throws Exception {
		Path bootConfig = Path.of(args[1]);
		try (ServerSocket serverSocket = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress())) {
			System.out.println("Server stand-in listening on " + serverSocket.getLocalSocketAddress());
			while (true) {
				Socket socket = serverSocket.accept();
				new Thread(() -> serve(socket, bootConfig)).start();
			}
		}
	}

	private static void serve(Socket socket, Path bootConfig) {
		try (socket) {
			ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
			out.flush();
			ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
			while (true) {
				String[] call = (String[]) in.readObject();
				if ("ScfSystemService".equals(call[0]) && "getBootConfig".equals(call[1])) {
					out.writeObject(Files.readString(bootConfig));
				} else {
					out.writeObject(new UnsupportedOperationException(call[0] + "." + call[1]));
				}
				out.flush();
			}
		} catch (EOFException ex) {
			// the client has gone
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
