package de.tordefen.gridbeans.script.translators;

import com.intel.gpe.clients.api.transfers.ProtocolConstants;
import com.intel.gpe.clients.common.transfers.Value;
import com.intel.gpe.gridbeans.parameters.IEnvironmentVariableParameterValue;
import com.intel.gpe.gridbeans.plugins.IValueTranslator;
import com.intel.gpe.gridbeans.plugins.TranslationException;
import com.intel.gpe.gridbeans.plugins.UnsupportedProtocolException;

public class NullStringValueTranslator implements IValueTranslator {

	public NullStringValueTranslator() {
		super();

	}

	/**
	 * Translates from Strings and IEnvironmentVariableParameterValue to String. Empty strings from the
	 * GridBeans get null values in the scripts, assuming that an empty string
	 * should mean just not set instead of explicitly setting the value to the
	 * empty string.
	 */
	public Object translateTo(Object v) throws TranslationException,
			UnsupportedProtocolException {
		String s = null;
		if (v instanceof String) {
			s = (String) v;
		} else if (v instanceof IEnvironmentVariableParameterValue) {
			IEnvironmentVariableParameterValue env = (IEnvironmentVariableParameterValue) v;
			// Values with any protocol other than the plain value protocol are refused rather than
			// read.
			if (!ProtocolConstants.VALUE_PROTOCOL.equals(env
					.getVariableValue().getProtocol())) {
				throw new UnsupportedProtocolException();
			}
			s = env.getVariableValue().getInternalString();
		} else {
			throw new TranslationException(
					"Can translate only string objects");
		}
		// Whitespace-only text becomes null, so "   " gives null. Non-blank text such as " a " is
		// returned untrimmed.
		if (s != null && s.trim().length() == 0) {
			s = null;
		}
		return s;
	}

	/**
	 * Translates from String to String, or to a copy of the old environment
	 * variable value holding it. Blank strings become null.
	 */
	public Object translateFrom(Object v, Object oldValue)
			throws TranslationException {

		if (v == null) {
			return null;
		} else if (v instanceof String) {
			String s = (String) v;
			// The same blank-to-null rule applies in this direction, so both directions agree.
			if (s.trim().length() == 0) {
				s = null;
			}
			// The new string, possibly null, replaces only the value on a clone of oldValue.
			if (oldValue instanceof IEnvironmentVariableParameterValue) {
				IEnvironmentVariableParameterValue env = ((IEnvironmentVariableParameterValue) oldValue).clone();
				env.setVariableValue(new Value(s));
				return env;
			} else {
				// Without an old environment variable value, the result is a plain String or null.
				return s;
			}
		} else {
			throw new TranslationException(
					"Can translate only string objects");
		}

	}

	private static IValueTranslator instance = null;

	public static IValueTranslator getInstance() {
		if (instance == null) {
			instance = new NullStringValueTranslator();
		}
		return instance;
	}

}
