package ext.module.xsys.common;

/** The constant class of XSYS module */
public class XsysConstants {


	/**
	* Constructor is prohibited
	*/
	private XsysConstants(){
	}

	/**
	 * Client functions enabled by module properties
	 */
	public static enum Function{
		/** Database Client */
		DatabaseClient,
		/** Filer */
		Filer,
	}

	/** Database to connect  */
	public static final String DB_user = "xsys_admin";
	public static final String DB_password = "<DB_PASSWORD>";
	public static final String DB_name = "main";
	/**
	 * The ${ROOT} prefix is the same token form that ScfClientSetup resolves through
	 * AfbApplication.toReal, so this path is relative to the application root.
	 */
	public static final String FP_dbPath = "${ROOT}data/main";

	/** Schema version  */
	public static final int SCHEMA_VERSION = 3;

	public static final boolean MODELR = false;
	public static final boolean TASK = false;
	public static final boolean DOWNLOAD = false;

}
