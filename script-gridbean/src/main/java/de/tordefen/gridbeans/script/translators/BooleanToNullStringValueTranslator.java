/*
 * Maps a Boolean onto an environment variable whose presence is the flag: true becomes an empty
 * string and false becomes null. translateTo accepts a raw String, or an environment value that
 * uses the value protocol. It returns TRUE for blank text and FALSE for null, and throws for any
 * other text. translateFrom performs the reverse mapping, wrapping the string in an environment
 * value.
 */
package de.tordefen.gridbeans.script.translators;

import com.intel.gpe.clients.api.transfers.ProtocolConstants;
import com.intel.gpe.clients.common.transfers.Value;
import com.intel.gpe.gridbeans.parameters.EnvironmentVariableParameterValue;
import com.intel.gpe.gridbeans.parameters.IEnvironmentVariableParameterValue;
import com.intel.gpe.gridbeans.plugins.IValueTranslator;
import com.intel.gpe.gridbeans.plugins.TranslationException;
import com.intel.gpe.gridbeans.plugins.UnsupportedProtocolException;

public class BooleanToNullStringValueTranslator implements IValueTranslator {

	public BooleanToNullStringValueTranslator() {
		super();

	}

	/**
	 * Translates from Strings and IEnvironmentVariableParameterValue to Boolean.
	 * A blank string means true, a null string means false.
	 */
	public Object translateTo(Object v) throws TranslationException,
			UnsupportedProtocolException {
		String s = null;
		if (v instanceof String) {
			s = (String) v;
		} else if (v instanceof IEnvironmentVariableParameterValue) {
			IEnvironmentVariableParameterValue env = (IEnvironmentVariableParameterValue) v;
			// Any protocol other than VALUE_PROTOCOL is rejected here, so only inline string
			// values reach the blank-or-null test below.
			if (!ProtocolConstants.VALUE_PROTOCOL.equals(env
					.getVariableValue().getProtocol())) {
				throw new UnsupportedProtocolException();
			}
			s = env.getVariableValue().getInternalString();
		} else {
			throw new TranslationException(
					"Can translate only String objects and environment variables");
		}
		
		if (s != null) {
			// The check is on trimmed text, so "  " gives TRUE, while "yes" throws instead of
			// reading as true.
			if (s.trim().length() == 0) {
				return Boolean.TRUE;
			} else {
				throw new TranslationException("Cannot translate string to boolean: " + s);
			}
		} else {
			return Boolean.FALSE;
		}
	}

	/**
	 * Translates from Boolean to an environment variable value holding an
	 * empty string for true and null for false.
	 */
	public Object translateFrom(Object v, Object oldValue)
			throws TranslationException {

		if (v == null) {
			return null;
		} else if (v instanceof Boolean) {
			// This mirrors translateTo: true maps to "" and false to null, so translating back
			// returns the same Boolean.
			String s = ((Boolean)v).booleanValue() ? "" : null;
			if (oldValue instanceof IEnvironmentVariableParameterValue) {
				// When an old environment value exists, its clone receives the new Value.
				// Otherwise, a fresh EnvironmentVariableParameterValue wraps the string.
				IEnvironmentVariableParameterValue env = ((IEnvironmentVariableParameterValue) oldValue)
						.clone();
				env.setVariableValue(new Value(s));
				return env;
			} else {
				return new EnvironmentVariableParameterValue(s);
			}
		} else {
			throw new TranslationException(
					"Can translate only boolean objects");
		}

	}

	/**
	 * This stays null until getInstance is first called.
	 */
	private static IValueTranslator instance = null;

	public static IValueTranslator getInstance() {
		if (instance == null) {
			instance = new BooleanToNullStringValueTranslator();
		}
		return instance;
	}

}
