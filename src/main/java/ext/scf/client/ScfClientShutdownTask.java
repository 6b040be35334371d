package ext.scf.client;

import ext.base.log.BcLogUtil;

/** Ends the client modules at shutdown. */
public class ScfClientShutdownTask implements Runnable {

	@Override
	public void run() {
		// Errors are only logged, so none propagates out of the shutdown thread.
		try {
			ScfClientContainer.getInstance().stopModule();
		} catch (Exception ex) {
			BcLogUtil.error(ex);
		}
	}
}
