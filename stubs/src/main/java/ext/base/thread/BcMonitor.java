// Stand-in for the maker's library: a lock that other threads wait on.
package ext.base.thread;

public class BcMonitor {

	private boolean locked;

	public synchronized void lock() {
		locked = true;
	}

	public synchronized void unLock() {
		locked = false;
		notifyAll();
	}

	/** Waits while locked. */
	public synchronized void sync() throws InterruptedException {
		while (locked) {
			wait();
		}
	}
}
