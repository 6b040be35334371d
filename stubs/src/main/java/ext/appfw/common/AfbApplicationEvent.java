// Stand-in for the maker's application framework: an application event.
package ext.appfw.common;

import java.util.EventObject;

public class AfbApplicationEvent extends EventObject {

	private final int id;
	private final String message;

	public AfbApplicationEvent(Object source, int id, String message) {
		super(source);
		this.id = id;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
