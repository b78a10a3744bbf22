/*
 * Names the keys of the script bean's localized messages; ScriptMessages looks each one up by the
 * constant's name(), so renaming a constant changes the bundle key it reads, and a key with no
 * entry is shown as "!" followed by its name.
 */
package de.tordefen.gpe.gridbeans.script.i18n;

/**
 * Keys to access the message strings provided by the ScriptMessages class
 * 
 * 
 */
public enum ScriptMessagesKeys {

	Environment_variables,
	Shell_options,
	Store_result_file_title,
	Store_result_file,
	Failure_storing_result_file,
	Error_creating_input_panel,
	Error_creating_output_panel,
	Failure_getting_tss,
	Failure_getting_apps,
	Select_script_type,
	Invalid_script_type,
	Specify_input_file,
	Input_file_not_found,
	Save_input_file_title,
	Save_input_file,
	Save_changes_title,
	Save_changes,
	Failure_reading_file,
	Failure_storing_file,
	Failure_getting_resources,
	Failure_setting_job_resources,
	Invalid_resource_value,
	Convert_DOS2UNIX_title,
	Convert_DOS2UNIX,
	Insert_new_line_title,
	Insert_new_line,
	Unsupported_job_class,
	Failure_parsing_job_definition,
	Failure_fetching_outcome,
}
