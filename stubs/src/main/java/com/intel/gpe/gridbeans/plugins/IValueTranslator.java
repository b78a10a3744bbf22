// Stand-in for the GPE client API (see README, stubs/): turns a model value into a control's value and back.
package com.intel.gpe.gridbeans.plugins;

public interface IValueTranslator {

    /** The control's value for the model value v. */
    Object translateTo(Object v) throws TranslationException;

    /** The model's value for the control value v, where oldValue is the model's current value. */
    Object translateFrom(Object v, Object oldValue) throws TranslationException;
}
