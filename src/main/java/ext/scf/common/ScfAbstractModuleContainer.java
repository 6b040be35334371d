/*
 * Runs the init, start and end phases of the added modules in ascending order of each module's
 * phase number. initModule first scans every module to find the highest number for all three
 * phases, so startModule and stopModule reach only numbers found by an earlier initModule call. A
 * phase runs numbers 1 to that maximum, and modules that share a number run in the order they were
 * added. A module whose number for a phase is 0 or less, including the default 0, is never run in
 * that phase.
 */
package ext.scf.common;

import ext.base.log.BcLoggableObject;

import java.util.ArrayList;
import java.util.List;

public class ScfAbstractModuleContainer extends BcLoggableObject
{
	private List<ScfAbstractModule> moduleList	= new ArrayList<ScfAbstractModule>();

	/**
	 * These maxima only grow and are never reset, so they keep the highest numbers from every
	 * initModule call.
	 */
	private int moduleInitNoMax;

	private int moduleStartNoMax;

	private int moduleEndNoMax;



	public void addModule(ScfAbstractModule module) throws Exception
	{
		this.moduleList.add(module);
	}

	public ScfAbstractModule getModule(int index)
	{
		return this.moduleList.get(index);
	}

	public int getModuleCount()
	{
		return this.moduleList.size();
	}

	public void initModule() throws Exception
	{
		ScfAbstractModule module = null;
		for (int i = 0; i < this.moduleList.size(); i++)
		{
			module = this.moduleList.get(i);
			this.moduleInitNoMax = Math.max(this.moduleInitNoMax, module.getInitNo());
			this.moduleStartNoMax = Math.max(this.moduleStartNoMax, module.getStartNo());
			this.moduleEndNoMax = Math.max(this.moduleEndNoMax, module.getEndNo());
		}

		// Example: init numbers 2, 0 and 1 give a maximum of 2; pass 1 runs the third module, pass
		// 2 runs the first, and the module with 0 is skipped.
		for (int i = 1; i <= this.moduleInitNoMax; i++)
		{
			for (int j = 0; j < this.moduleList.size(); j++)
			{
				module = this.moduleList.get(j);
				if (module.getInitNo() == i)
				{
					module.init();
				}
			}
		}
	}

	public void startModule() throws Exception
	{
		ScfAbstractModule module = null;
		for (int i = 1; i <= this.moduleStartNoMax; i++)
		{
			for (int j = 0; j < this.moduleList.size(); j++)
			{
				module = this.moduleList.get(j);
				if (module.getStartNo() == i) module.start();
			}
		}
	}

	public void stopModule() throws Exception
	{
		ScfAbstractModule module = null;
		for (int i = 1; i <= this.moduleEndNoMax; i++)
		{
			for (int j = 0; j < this.moduleList.size(); j++)
			{
				module = this.moduleList.get(j);
				if (module.getEndNo() == i) module.end();
			}
		}
	}
}
