package ext.module.xsys.client;

import ext.scf.common.ScfAbstractModule;

import java.util.Properties;

/** Client module of XSYS. A property named after an XsysConstants.Function turns that function on. */
public class XsysClientModule extends ScfAbstractModule {

	/** The properties loaded from the boot config, read by XsysMenuPane. */
	public static Properties properties = new Properties();

	@Override
	public void setProperties(Properties properties) {
		super.setProperties(properties);
		// Held statically so XsysMenuPane can read it without a reference to the module; each call
		// replaces what an earlier module set.
		XsysClientModule.properties = properties;
	}
}
