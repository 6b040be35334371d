// Stand-in for the maker's application framework: the set-up of an application.
package ext.appfw.common;

public interface AfbApplicationSetup {

	void setup(AfbApplication application) throws Exception;

	void start(AfbApplication application) throws Exception;
}
