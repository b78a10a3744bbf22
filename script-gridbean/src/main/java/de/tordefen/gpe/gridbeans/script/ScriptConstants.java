/*
 * Qualified names under which the Script GridBean and its panels store and read values, all in one
 * namespace with the prefix "script", plus the interpreter name patterns and the shared icon.
 * Resource names come in groups of five: the request itself, a SET_ flag that says whether it is
 * made, and MIN_, MAX_ and EXACT_ values taken from the target system. ScriptGridBean pairs each
 * SET_ flag with its request when it builds a job and turns the plain request into a resource
 * request keyed by its local part.
 */
package de.tordefen.gpe.gridbeans.script;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.xml.namespace.QName;

/**
 * Names of the Script GridBean's values, shared by the GridBean and its panels.
 */
public interface ScriptConstants {

	/**
	 * Every QName below is built from this URI, so changing it renames all keys together.
	 */
	public static final String NAMESPACE = "http://gpe.intel.com/gridbeans/script";

	/**
	 * SOURCE is the script file sent with the job and CONTENT its text as edited. ScriptGridBean
	 * registers ARGUMENTS and the four flags as environment variables, and INPUT and OUTPUT as
	 * file sets.
	 */
	public static final QName SOURCE = new QName(NAMESPACE, "SOURCE", "script");
	public static final QName CONTENT = new QName(NAMESPACE, "CONTENT", "script");
	public static final QName ARGUMENTS = new QName(NAMESPACE, "ARGUMENTS", "script");
	public static final QName INPUT = new QName(NAMESPACE, "INPUT", "script");
	public static final QName OUTPUT = new QName(NAMESPACE, "OUTPUT", "script");

	// Runtime flags: an empty string is on, null is off.
	public static final QName DEBUG = new QName(NAMESPACE, "DEBUG", "script");
	public static final QName PROFILING = new QName(NAMESPACE, "PROFILING", "script");
	public static final QName TIMING = new QName(NAMESPACE, "TIMING", "script");
	public static final QName VERBOSE = new QName(NAMESPACE, "VERBOSE", "script");

	/**
	 * Resource requests. The plain names' local parts are the JSDL element names of the target
	 * system's resource document; SET_ holds whether the request is made, MIN_, MAX_ and EXACT_
	 * the target system's range.
	 */
	public static final QName TOTAL_RESOURCE_COUNT = new QName(NAMESPACE, "TotalResourceCount", "script");
	/**
	 * ScriptGridBean makes a request only when this flag's value equals Boolean.TRUE; null or any
	 * other value leaves it out.
	 */
	public static final QName SET_TOTAL_RESOURCE_COUNT = new QName(NAMESPACE, "SET_TotalResourceCount", "script");
	public static final QName MIN_TOTAL_RESOURCE_COUNT = new QName(NAMESPACE, "MIN_TotalResourceCount", "script");
	public static final QName MAX_TOTAL_RESOURCE_COUNT = new QName(NAMESPACE, "MAX_TotalResourceCount", "script");
	public static final QName EXACT_TOTAL_RESOURCE_COUNT = new QName(NAMESPACE, "EXACT_TotalResourceCount", "script");

	public static final QName INDIVIDUAL_CPU_COUNT = new QName(NAMESPACE, "IndividualCPUCount", "script");
	public static final QName SET_INDIVIDUAL_CPU_COUNT = new QName(NAMESPACE, "SET_IndividualCPUCount", "script");
	public static final QName MIN_INDIVIDUAL_CPU_COUNT = new QName(NAMESPACE, "MIN_IndividualCPUCount", "script");
	public static final QName MAX_INDIVIDUAL_CPU_COUNT = new QName(NAMESPACE, "MAX_IndividualCPUCount", "script");
	public static final QName EXACT_INDIVIDUAL_CPU_COUNT = new QName(NAMESPACE, "EXACT_IndividualCPUCount", "script");

	/**
	 * The value is entered in megabytes, and ScriptGridBean multiplies it by 1024 * 1024 to
	 * request bytes; for example, 512 becomes 536870912.
	 */
	public static final QName INDIVIDUAL_PHYSICAL_MEMORY = new QName(NAMESPACE, "IndividualPhysicalMemory", "script");
	public static final QName SET_INDIVIDUAL_PHYSICAL_MEMORY = new QName(NAMESPACE, "SET_IndividualPhysicalMemory", "script");
	public static final QName MIN_INDIVIDUAL_PHYSICAL_MEMORY = new QName(NAMESPACE, "MIN_IndividualPhysicalMemory", "script");
	public static final QName MAX_INDIVIDUAL_PHYSICAL_MEMORY = new QName(NAMESPACE, "MAX_IndividualPhysicalMemory", "script");
	public static final QName EXACT_INDIVIDUAL_PHYSICAL_MEMORY = new QName(NAMESPACE, "EXACT_IndividualPhysicalMemory", "script");

	public static final QName INDIVIDUAL_CPU_TIME = new QName(NAMESPACE, "IndividualCPUTime", "script");
	public static final QName SET_INDIVIDUAL_CPU_TIME = new QName(NAMESPACE, "SET_IndividualCPUTime", "script");
	public static final QName MIN_INDIVIDUAL_CPU_TIME = new QName(NAMESPACE, "MIN_IndividualCPUTime", "script");
	public static final QName MAX_INDIVIDUAL_CPU_TIME = new QName(NAMESPACE, "MAX_IndividualCPUTime", "script");
	public static final QName EXACT_INDIVIDUAL_CPU_TIME = new QName(NAMESPACE, "EXACT_IndividualCPUTime", "script");

	/**
	 * Application names that are script interpreters; each pattern must match the whole name,
	 * ignoring case.
	 */
	public static final String[] APPLICATIONS_REGEXPR = { "bash", "sh", "ksh", "csh", "tcsh", "zsh" };

	/**
	 * getResource resolves the path against this interface's package, so the image must sit in an
	 * images folder beside it; the icon is created when the interface is first initialised.
	 */
	public static final Icon SCRIPT_ICON = new ImageIcon(ScriptConstants.class.getResource("images/script.gif"));
}
