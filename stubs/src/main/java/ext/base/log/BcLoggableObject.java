// Stand-in for the maker's library: the base class of loggable objects; nothing of it is called.
package ext.base.log;

public class BcLoggableObject {
}
