// Stand-in for the maker's library: reflection helpers.
package ext.base.reflect;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class BcReflectUtil {

	public static Object getInstance(Class<?> clazz) throws Exception {
		return clazz.getDeclaredConstructor().newInstance();
	}

	/** Invokes the no-argument method: a static one, else on a new instance. */
	public static Object invokeMethod(String className, String methodName) throws Exception {
		Class<?> clazz = Class.forName(className);
		Method method = clazz.getMethod(methodName);
		Object target = Modifier.isStatic(method.getModifiers()) ? null : getInstance(clazz);
		return method.invoke(target);
	}
}
