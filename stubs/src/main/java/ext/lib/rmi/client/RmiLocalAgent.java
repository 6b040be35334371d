// Stand-in for the maker's RMI library: the client side agent that services are called through.
package ext.lib.rmi.client;

import java.util.Locale;

public abstract class RmiLocalAgent {

	private final Context context = new Context();

	public Context getContext() {
		return context;
	}

	public abstract boolean isOpen();

	/** Calls the method of the service and returns its result. */
	public abstract Object invoke(String serviceName, String methodName) throws Exception;

	/** The agent's context. */
	public static class Context {

		private Locale locale;

		public Locale getLocale() {
			return locale;
		}

		public void setLocale(Locale locale) {
			this.locale = locale;
		}
	}
}
