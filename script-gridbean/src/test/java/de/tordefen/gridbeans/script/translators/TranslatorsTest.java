/*
 * Checks three value translators in both directions. ApplicationTranslator maps between
 * Application objects and "name version=v" strings. BooleanToNullStringValueTranslator maps
 * between Boolean and an environment variable that is blank for true and unset for false.
 * NullStringValueTranslator turns blank text into null. Each translator comes from getInstance,
 * and the tests check that translateFrom leaves the old value passed to it unchanged.
 */
package de.tordefen.gridbeans.script.translators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.intel.gpe.clients.api.Application;
import com.intel.gpe.clients.common.ApplicationImpl;
import com.intel.gpe.clients.common.transfers.Value;
import com.intel.gpe.gridbeans.parameters.EnvironmentVariableParameterValue;
import com.intel.gpe.gridbeans.parameters.IEnvironmentVariableParameterValue;
import com.intel.gpe.gridbeans.plugins.IValueTranslator;
import com.intel.gpe.gridbeans.plugins.TranslationException;
import com.intel.gpe.gridbeans.plugins.UnsupportedProtocolException;

import org.junit.Test;

public class TranslatorsTest {

    /** An environment variable value carried by a protocol other than the value protocol. */
    private static EnvironmentVariableParameterValue fileValue() {
        EnvironmentVariableParameterValue env = new EnvironmentVariableParameterValue(null);
        // A protocol of "file" makes both environment-variable translators throw
        // UnsupportedProtocolException instead of reading the text.
        env.setVariableValue(new Value("") {
            @Override
            public String getProtocol() {
                return "file";
            }
        });
        return env;
    }

    private static String string(Object env) {
        // The text held by an environment variable value, null when the variable is unset.
        return ((IEnvironmentVariableParameterValue) env).getVariableValue().getInternalString();
    }

    @Test
    public void applicationTranslatesToNameAndVersionAndBack() throws Exception {
        IValueTranslator t = ApplicationTranslator.getInstance();
        assertEquals("povray version=3.6", t.translateTo(new ApplicationImpl("povray", "3.6")));

        Application app = (Application) t.translateFrom("povray version=3.6", null);
        assertEquals("povray", app.getName());
        assertEquals("3.6", app.getApplicationVersion());
        // A name with no version part gets the version "unknown".
        app = (Application) t.translateFrom("bash", null);
        assertEquals("bash", app.getName());
        assertEquals("unknown", app.getApplicationVersion());

        // Input of any other type, here an Integer, is refused in both directions.
        assertThrows(TranslationException.class, () -> t.translateTo(42));
        assertThrows(TranslationException.class, () -> t.translateFrom(42, null));
    }

    @Test
    public void booleanIsBlankForTrueAndNullForFalse() throws Exception {
        IValueTranslator t = BooleanToNullStringValueTranslator.getInstance();
        // Whitespace-only text reads as true and an unset variable as false; any other text, or a
        // non-string, is refused.
        assertEquals(Boolean.TRUE, t.translateTo("  "));
        assertEquals(Boolean.FALSE, t.translateTo(new EnvironmentVariableParameterValue(null)));
        assertThrows(TranslationException.class, () -> t.translateTo("x"));
        assertThrows(TranslationException.class, () -> t.translateTo(42));
        assertThrows(UnsupportedProtocolException.class, () -> t.translateTo(fileValue()));

        EnvironmentVariableParameterValue old = new EnvironmentVariableParameterValue(null);
        // true gives a variable holding "", while old stays unset, so a new value is returned;
        // false gives an unset variable even with no old value.
        assertEquals("", string(t.translateFrom(true, old)));
        assertNull(string(old));
        assertNull(string(t.translateFrom(false, null)));
        assertThrows(TranslationException.class, () -> t.translateFrom("true", old));
    }

    @Test
    public void blankStringIsNullBothWays() throws Exception {
        IValueTranslator t = NullStringValueTranslator.getInstance();
        // Blank text becomes null; other text is kept as is, including its spaces.
        assertNull(t.translateTo("   "));
        assertEquals(" a ", t.translateTo(" a "));
        assertThrows(TranslationException.class, () -> t.translateTo(42));
        assertThrows(UnsupportedProtocolException.class, () -> t.translateTo(fileValue()));

        EnvironmentVariableParameterValue old = new EnvironmentVariableParameterValue("x");
        // Blank text gives an unset variable while old keeps "x"; with no old value, "b" gives a
        // result equal to the plain string "b".
        assertNull(string(t.translateFrom(" ", old)));
        assertEquals("x", string(old));
        assertEquals("b", t.translateFrom("b", null));
        assertThrows(TranslationException.class, () -> t.translateFrom(42, old));
    }
}
