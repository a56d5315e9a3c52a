/*
 * Handles sign placement and sign clicks. On placement, it translates '&' color codes on all four
 * lines, then replaces the %player, %server and %world placeholders. It then rewrites special sign
 * formats: a "[Code24]" header with a keyword on the second line, or a "[Buy]" header. Clicking a
 * "[Code24]" sign whose second line holds the colored Day or Night text produced at placement runs
 * a time command as the clicking player, so placement and click share those exact colored strings.
 */
package com.fenvifen.code24.signs;

import com.fenvifen.code24.Code24;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Code24SignsListener implements Listener {

	public static Code24 plugin;
	
	public Code24SignsListener(Code24 instance) {
		this.plugin = instance;
	}
	

	@EventHandler
	public void onSignChange(SignChangeEvent sign) {
		sign.setLine(0, ChatColor.translateAlternateColorCodes('&', sign.getLine(0)));
		sign.setLine(1, ChatColor.translateAlternateColorCodes('&', sign.getLine(1)));
		sign.setLine(2, ChatColor.translateAlternateColorCodes('&', sign.getLine(2)));
		sign.setLine(3, ChatColor.translateAlternateColorCodes('&', sign.getLine(3)));
		
		// Colors are translated before placeholders are replaced, so any '&' codes inside a
		// display name, server name or world name stay untranslated.
		sign.setLine(0, sign.getLine(0).replace("%player", sign.getPlayer().getDisplayName()));
		sign.setLine(1, sign.getLine(1).replace("%player", sign.getPlayer().getDisplayName()));
		sign.setLine(2, sign.getLine(2).replace("%player", sign.getPlayer().getDisplayName()));
		sign.setLine(3, sign.getLine(3).replace("%player", sign.getPlayer().getDisplayName()));
		
		sign.setLine(0, sign.getLine(0).replace("%server", Bukkit.getServerName()));
		sign.setLine(1, sign.getLine(1).replace("%server", Bukkit.getServerName()));
		sign.setLine(2, sign.getLine(2).replace("%server", Bukkit.getServerName()));
		sign.setLine(3, sign.getLine(3).replace("%server", Bukkit.getServerName()));
		
		sign.setLine(0, sign.getLine(0).replace("%world", sign.getPlayer().getWorld().getName()));
		sign.setLine(1, sign.getLine(1).replace("%world", sign.getPlayer().getWorld().getName()));
		sign.setLine(2, sign.getLine(2).replace("%world", sign.getPlayer().getWorld().getName()));
		sign.setLine(3, sign.getLine(3).replace("%world", sign.getPlayer().getWorld().getName()));
		
		// The header is compared after color translation and ignoring case, so "[code24]" also
		// matches, but a colored header does not.
		if(sign.getLine(0).equalsIgnoreCase("[Code24]")) {
			if(sign.getLine(1).equalsIgnoreCase("<players>")) {
				// Shows online and maximum player counts once, at placement time; the text is not
				// refreshed later.
				sign.setLine(1, sign.getPlayer().getServer().getOnlinePlayers().length + "/" + sign.getPlayer().getServer().getMaxPlayers());
			}
			if(sign.getLine(1).equalsIgnoreCase("<MOTD>")) {
				sign.setLine(1, plugin.getServer().getMotd());
			}
			if(sign.getLine(1).equalsIgnoreCase("<give>")) {
				sign.getPlayer().performCommand("give " + sign.getPlayer().getName() + " " + sign.getLine(2) + " " + sign.getLine(3));
				sign.getBlock().breakNaturally();
			}
			// The second line is rewritten to colored text and the third line is cleared, which
			// lets onSignClick recognise the sign later. A third line that is neither Day nor
			// Night leaves "<Time set>" unchanged.
			if(sign.getLine(1).equalsIgnoreCase("<Time set>")) {
				if(sign.getLine(2).equalsIgnoreCase("Day")) {
					sign.setLine(1, ChatColor.translateAlternateColorCodes('&', "&3Day"));
					sign.setLine(2, "");
				}
				if(sign.getLine(2).equalsIgnoreCase("Night")) {
					sign.setLine(1, ChatColor.translateAlternateColorCodes('&', "&1Night"));
					sign.setLine(2, "");
				}
			}
		} 
		if(sign.getLine(0).equalsIgnoreCase("[Buy]")) {
			// Overwrites the fourth line with the placer's plain name rather than the display
			// name.
			sign.setLine(3, sign.getPlayer().getName());
		}
	}
	
	@EventHandler
	public void onSignClick(PlayerInteractEvent e) {
		// The clicked block is null when the player clicks air, so this guard prevents a
		// NullPointerException.
		if(e.getClickedBlock() != null) {
			if(e.getClickedBlock().getType() == Material.SIGN || e.getClickedBlock().getType() == Material.WALL_SIGN || e.getClickedBlock().getType() == Material.SIGN_POST) {
				Player p = e.getPlayer();
				BlockState state = e.getClickedBlock().getState();
				// The material check alone does not guarantee a Sign state, so the cast is guarded
				// by this instanceof check.
				if(state instanceof Sign) {
					Sign sign = (Sign) state;
					
					if(sign.getLine(0).equalsIgnoreCase("[Code24]")) {
						// The click action is not checked, so a left click and a right click both
						// trigger these commands. The command runs under the clicking player's own
						// permissions.
						if(sign.getLine(1).equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', "&3Day"))) {
							p.performCommand("time set 0");
						}
						if(sign.getLine(1).equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', "&1Night"))){
							p.performCommand("time set 12500");
						}
					}
				}
			}
		}
	}
}
