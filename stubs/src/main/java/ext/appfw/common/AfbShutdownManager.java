// Stand-in for the maker's application framework: runs tasks when the JVM shuts down.
package ext.appfw.common;

public class AfbShutdownManager {

	private static final AfbShutdownManager instance = new AfbShutdownManager();

	public static AfbShutdownManager getInstance() {
		return instance;
	}

	public void addShutdownTask(Runnable task) {
		Runtime.getRuntime().addShutdownHook(new Thread(task));
	}
}
