// Stand-in for the GPE client API (see README, stubs/): the messages that validating the panels collects.
package com.intel.gpe.gridbeans;

import java.util.ArrayList;

public class ErrorSet extends ArrayList<String> {
}
