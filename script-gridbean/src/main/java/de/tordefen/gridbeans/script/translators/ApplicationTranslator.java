/*
 * Converts an Application to and from a single string of the form name + " version=" + version.
 * translateTo builds that string. translateFrom splits it back at the separator and passes
 * Application values through unchanged. getInstance hands out one shared instance, created on its
 * first call.
 */
package de.tordefen.gridbeans.script.translators;

import com.intel.gpe.clients.api.Application;
import com.intel.gpe.clients.common.ApplicationImpl;
import com.intel.gpe.gridbeans.plugins.IValueTranslator;
import com.intel.gpe.gridbeans.plugins.TranslationException;

public class ApplicationTranslator implements IValueTranslator {

	public final static String SEPARATOR = " version=";

	/**
	 * Translate from application object to string
	 */
	public Object translateTo(Object v) throws TranslationException {

		if (v == null) {
			return null;
		} else if (v instanceof Application) {
			Application app = (Application) v;
			return app.getName() + SEPARATOR + app.getApplicationVersion();
		} else {
			throw new TranslationException(
					"Cannot translate values of class " + v.getClass().getName());
		}

	}

	/**
	 * Translate from string to application
	 */
	public Object translateFrom(Object v, Object oldValue)
			throws TranslationException {

		if (v == null) {
			return null;
		} else if (v instanceof Application) {
			return v;
		} else if (v instanceof String) {
			String name = (String) v;
			// The split uses the first occurrence of the separator. For example, "solver
			// version=2.1" gives name "solver" and version "2.1". Without the separator, the whole
			// string is the name and the version stays "unknown".
			int index = name.indexOf(SEPARATOR);
			String version = "unknown";
			if (index != -1) {
				version = name.substring(index + SEPARATOR.length(),
						name.length());
				name = name.substring(0, index);
			}
			return new ApplicationImpl(name, version);
		} else {
			throw new TranslationException(
					"Cannot translate from values of class "
							+ v.getClass().getName() + " to Application");
		}

	}

	/**
	 * This stays null until getInstance is first called.
	 */
	private static IValueTranslator instance = null;

	public static IValueTranslator getInstance() {
		if (instance == null) {
			instance = new ApplicationTranslator();
		}
		return instance;
	}

}
