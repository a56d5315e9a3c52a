/*
 * Listener type with no handlers, fields or constructor of its own.
 */
package com.fenvifen.code24.jobs;

import org.bukkit.event.Listener;

public class Code24JobsListener implements Listener {
}
