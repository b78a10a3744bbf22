/*
 * Picks out of a target system's application list those whose names match, as a whole and ignoring
 * case, any expression in ScriptConstants.APPLICATIONS_REGEXPR. The patterns are compiled into a
 * static list when the first instance is built, and every later instance reuses them. filter
 * rebuilds the instance's list of matches, and contains checks an application against that list by
 * name and version.
 */
package de.tordefen.gpe.gridbeans.script.plugin;

import com.intel.gpe.clients.api.Application;

import de.tordefen.gpe.gridbeans.script.ScriptConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScriptApplicationsFilter {

	public static final String[] APPLICATIONS_REGEXPR = ScriptConstants.APPLICATIONS_REGEXPR;
	
	
	protected static ArrayList<Pattern> APPLICATIONS_PATTERN;
	
	List<Application> scripts = new ArrayList<Application>();
	
	ScriptApplicationsFilter() { init(); }
	
	private void init() {
		if (APPLICATIONS_PATTERN == null) {
			APPLICATIONS_PATTERN = new ArrayList<Pattern>();
			for (int i = 0; i < APPLICATIONS_REGEXPR.length; i++) {
				Pattern pattern = Pattern.compile(APPLICATIONS_REGEXPR[i], Pattern.CASE_INSENSITIVE);
				APPLICATIONS_PATTERN.add(pattern);
			}
		}
	}
	
	public List<Application> filter(List<Application> applications) {
		// The same list object is cleared and refilled on each call, so a list returned earlier
		// changes with the next call.
		scripts.clear();
        if (applications != null) {
            for (Application application : applications) {
                if (isScriptApplication(application.getName())) {
                    scripts.add(application);
                }
            }
        }

        return scripts;
	}
	
	public boolean contains(Application a) {

		if(a!=null) {
		
			for(Application app : scripts) {
				if(app.getName().equals(a.getName())&&app.getApplicationVersion().equals(a.getApplicationVersion())) {
					return true;
				}
			}	
		}
		
		return false;
	}
	
	public boolean isScriptApplication(String name) {
		for (Pattern pattern : APPLICATIONS_PATTERN) {
			Matcher matcher = pattern.matcher(name);
			if (matcher.matches()) {
				return true;
			}
		}
		return false;
	}

	
}
