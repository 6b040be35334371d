/*
 * Builds a top-side tab pane with one tab for each client function that the module properties
 * enable, and forwards lifecycle calls to the tab contents. The constructor picks the menu class
 * names, setComponant creates each one by reflection into instanceList and wraps it in a fixed
 * tab, and start and setMenu then call every created instance in tab order.
 */
package ext.module.xsys.fx;

import ext.base.log.BcLogUtil;
import ext.base.reflect.BcReflectUtil;
import ext.lib.fx.control.FxTabPane;
import ext.lib.fx.layout.FxBorderPane;
import ext.lib.fx.util.FxUtil;
import ext.module.xdts.fx.XdtsMenuIF;
import ext.module.xdts.fx.XdtsProfileMenuPane;
import ext.module.xfil.fx.XfilMenuPane;
import ext.module.xsys.client.XsysClientModule;
import ext.module.xsys.common.XsysConstants;
import ext.scf.client.ScfClientContainer;

import java.util.ArrayList;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.MenuBar;
import javafx.scene.control.Tab;
import javafx.scene.layout.StackPane;

/** Menu pane of XSYS. */
public class XsysMenuPane extends FxBorderPane {

	/**
	 * Filled only by the constructor, before setComponant reads it; its order is the tab order.
	 */
	List<String> classNameList = new ArrayList<String>();
	List<XdtsMenuIF> instanceList = new ArrayList<XdtsMenuIF>();
	FxTabPane tabPane = new FxTabPane();

	public XsysMenuPane() throws Exception {
		// ensures the client container is initialized
		ScfClientContainer.getInstance();
		// Database client is checked before Filer, so when both keys exist its tab comes first and
		// is the one selected.
		if(XsysClientModule.properties.containsKey(XsysConstants.Function.DatabaseClient.name())){
			classNameList.add(XdtsProfileMenuPane.class.getName());
		}
		if(XsysClientModule.properties.containsKey(XsysConstants.Function.Filer.name())){
			classNameList.add(XfilMenuPane.class.getName());
		}
	    // setComponant must run before start, since start only reaches the instances that
	    // setComponant placed in instanceList.
	    setComponant();
		start();
	}

	protected void setComponant() throws Exception {
		tabPane.setSide(Side.TOP);
		for(int i = 0 ; i < classNameList.size() ; i++){
			String className = classNameList.get(i);
			XdtsMenuIF menuInterface = null;
			try {
				Class clazz = Class.forName(className);
				 menuInterface = (XdtsMenuIF)BcReflectUtil.getInstance(clazz);
				 instanceList.add(menuInterface);
			} catch (ClassNotFoundException ex) {
				BcLogUtil.error(ex);
			}
			Tab tab = new Tab();
			tab.setText(menuInterface.getTitle());
			tab.setGraphic(menuInterface.getImageView());
			// Each listed class must itself be a JavaFX Node, or this cast throws.
			tab.setContent((Node)menuInterface);
			tab.setClosable(false);
			tabPane.getTabs().add(tab);
		}
		// With no function enabled there are no tabs, and selecting index 0 would throw.
		if(tabPane.getTabs().size() > 0){
			Tab tab = tabPane.getTabs().get(0);
			tabPane.getSelectionModel().select(tab);
		}

		StackPane stackPane = new StackPane();
		stackPane.getChildren().addAll(tabPane);
		this.setCenter(stackPane);
		FxUtil.defaultInitialize(this);
	}

	public void setMenu(MenuBar menuBar) throws Exception{
		for(int i = 0 ; i < instanceList.size() ; i++){
			XdtsMenuIF menuIF = instanceList.get(i);
			menuIF.setMenu(menuBar);
		}
	}
	public void start() throws Exception {
		for(int i = 0 ; i < instanceList.size() ; i++){
			XdtsMenuIF menuIF = instanceList.get(i);
			menuIF.start();
		}
	}

	@Override
	public void actionPerformed(ActionEvent ev) throws Exception {
		super.actionPerformed(ev);
	}

}
