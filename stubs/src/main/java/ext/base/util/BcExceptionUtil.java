// Stand-in for the maker's library: the shared exception handler, which logs.
package ext.base.util;

import ext.base.log.BcLogUtil;

public class BcExceptionUtil {

	private static final BcExceptionUtil handler = new BcExceptionUtil();

	public static BcExceptionUtil getExceptionHandler() {
		return handler;
	}

	public void handleException(Throwable ex, Object source) {
		BcLogUtil.info("Exception in " + source.getClass().getName());
		BcLogUtil.error(ex);
	}
}
