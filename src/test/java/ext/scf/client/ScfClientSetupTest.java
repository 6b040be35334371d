/*
 * Drives ScfClientSetup end to end against a local RmiServerStub, then checks how it reads the RMI
 * client config and how ScfAbstractModuleContainer orders module calls. RecordingModule appends to
 * the shared calls list, so each test clears it before the calls it checks.
 */
package ext.scf.client;

import static org.junit.jupiter.api.Assertions.*;

import ext.appfw.common.AfbApplication;
import ext.base.net.BcAddressPort;
import ext.lib.rmi.model.RmiNetConfig;
import ext.lib.rmi.server.RmiServerStub;
import ext.scf.common.ScfAbstractModule;
import ext.scf.common.ScfAbstractModuleContainer;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScfClientSetupTest {

	static final List<String> calls = new ArrayList<>();

	/** A module, and a client updater, that records its calls. */
	public static class RecordingModule extends ScfAbstractModule {
		/**
		 * Named by the clientUpdator element's method attribute in the test boot config.
		 */
		public static void update() {
			calls.add("update");
		}

		@Override
		public void init() {
			// The number is appended so the order checks can tell modules apart.
			calls.add("init" + getInitNo());
		}

		@Override
		public void start() {
			calls.add("start" + getStartNo());
		}

		@Override
		public void end() {
			calls.add("end" + getEndNo());
		}
	}

	static void write(Path file, String text) throws Exception {
		Files.createDirectories(file.getParent());
		Files.writeString(file, text);
	}

	@Test
	void setupStartAndShutdownAgainstTheServer(@TempDir Path root) throws Exception {
		int port;
		// Port 0 lets the system pick a free port, which is closed again and then handed to both
		// the server and the client config.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		write(root.resolve("config/boot.xml"), "<boot><clientModule class='" + RecordingModule.class.getName()
				+ "' initNo='1' startNo='1' endNo='1'><property name='Filer' value='on'/></clientModule>"
				+ "<clientUpdator class='" + RecordingModule.class.getName() + "' method='update'/></boot>");
		write(root.resolve("config/rmix_client.xml"), "<rmix><connection><remoteHost><address>127.0.0.1</address><port>"
				+ port + "</port></remoteHost></connection></rmix>");
		write(root.resolve("server_boot.xml"), "<serverBoot><serverModule/></serverBoot>");
		// The server runs on a daemon thread so it doesn't keep the JVM alive after the tests.
		Thread server = new Thread(() -> {
			try {
				RmiServerStub.main(new String[] { String.valueOf(port), root.resolve("server_boot.xml").toString() });
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		});
		server.setDaemon(true);
		server.start();
		// Makes ${ROOT} resolve to the temporary directory, so config/boot.xml and
		// config/rmix_client.xml are read from there.
		System.setProperty(AfbApplication.PROPERTY_ROOT, root.toString());
		calls.clear();

		ScfClientSetup setup = new ScfClientSetup();
		setup.setup(AfbApplication.getInstance());
		ScfClientContainer container = ScfClientContainer.getInstance();
		assertEquals("on", container.getModule(0).getProperties().getProperty("Filer"));
		// setup only runs init; start later runs the updater before the module's start.
		assertEquals(List.of("init1"), calls);

		setup.start(AfbApplication.getInstance());
		assertEquals(List.of("init1", "update", "start1"), calls);
		assertTrue(container.isClient());
		assertEquals("serverBoot", container.getServerBootConfig().getDocumentElement().getNodeName());

		// The shutdown task stops the container, adding end1 after the three earlier calls.
		new ScfClientShutdownTask().run();
		assertEquals("end1", calls.get(3));
	}

	@Test
	void remoteHostsInPriorityOrderAndMissingConnection(@TempDir Path root) throws Exception {
		String hosts = "";
		for (String priority : new String[] { "<priority>0</priority>", "<priority>2</priority>", "", "<priority>1</priority>", "<priority>-1</priority>" }) {
			// \D removes every non-digit, so the hosts are h0, h2, h, h1 and h1 again, as the
			// minus of -1 is dropped; the test expects h1 then h2 as the first two rows.
			hosts += "<remoteHost><address>h" + priority.replaceAll("\\D", "") + "</address><port>1</port>" + priority + "</remoteHost>";
		}
		write(root.resolve("rmix.xml"), "<rmix><connection>" + hosts + "</connection></rmix>");
		RmiNetConfig netConfig = new ScfClientSetup().parseRmiClientConfig(root.resolve("rmix.xml").toFile());
		List<String> addresses = new ArrayList<>();
		for (int i = 0; i < netConfig.remoteHostAddressTable.getRowCount(); i++) {
			addresses.add(((BcAddressPort) netConfig.remoteHostAddressTable.getValueAt(i, 0)).address);
		}
		assertEquals(List.of("h1", "h2"), addresses.subList(0, 2));
		// A local host address is filled in even though the file gives none.
		assertNotNull(netConfig.localHostAddressPort);

		write(root.resolve("rmix.xml"), "<rmix/>");
		// A config with no connection element is reported as FileNotFoundException.
		assertThrows(FileNotFoundException.class, () -> new ScfClientSetup().parseRmiClientConfig(root.resolve("rmix.xml").toFile()));

		System.setProperty(AfbApplication.PROPERTY_ROOT, root.toString());
		// With no config/rmix_client.xml under the root, the message is that file's path.
		Exception ex = assertThrows(FileNotFoundException.class, () -> new ScfClientSetup().createNetConfig());
		assertEquals(new File(root.toFile(), "config/rmix_client.xml").getPath(), ex.getMessage());
	}

	@Test
	void containerRunsModulesInNumberOrderAndNeverZero() throws Exception {
		ScfAbstractModuleContainer container = new ScfAbstractModuleContainer();
		// Each row is one module's initNo, startNo and endNo; zero means the module is skipped for
		// that phase, so every phase runs just the modules numbered 1 and 2, in number order.
		int[][] numbers = { { 2, 0, 1 }, { 1, 2, 0 }, { 0, 1, 2 } };
		for (int[] n : numbers) {
			RecordingModule module = new RecordingModule();
			module.setInitNo(n[0]);
			module.setStartNo(n[1]);
			module.setEndNo(n[2]);
			container.addModule(module);
		}
		calls.clear();
		container.initModule();
		container.startModule();
		container.stopModule();
		assertEquals(List.of("init1", "init2", "start1", "start2", "end1", "end2"), calls);
	}
}
