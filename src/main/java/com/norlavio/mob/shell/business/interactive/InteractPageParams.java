package com.norlavio.mob.shell.business.interactive;

import com.norlavio.mob.shell.utils.NotProguard;

/**
 * Parameters of the plugin's interactive page, sent to it as JSON. Nothing in the app sets one yet.
 */
@NotProguard
public class InteractPageParams {
}
