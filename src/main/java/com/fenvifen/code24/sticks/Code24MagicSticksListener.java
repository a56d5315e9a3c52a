package com.fenvifen.code24.sticks;

import com.fenvifen.code24.Code24;
import com.fenvifen.code24.Code24Logger;

import org.bukkit.Material;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Code24MagicSticksListener implements Listener {

    /**
     * Static, so every listener shares it, and each new listener overwrites it with its own
     * instance.
     */
    public static Code24 plugin;

    public final Code24Logger logger;
    public Code24MagicSticksListener(Code24 instance) {
        plugin = instance;
        logger = instance.logger;
        logger.info("MagicSticks has been enabled!");
    }

    @EventHandler
    public void onInteractEvent(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        if (e.getAction() == Action.RIGHT_CLICK_AIR) {
            if (e.getItem().getType() == Material.STICK) {
            }
        }
        // Only a right-click into the air holding an ender pearl launches a pearl; clicks on
        // blocks do not. The click is cancelled, so the game does not throw a second pearl.
        if (e.getAction() == Action.RIGHT_CLICK_AIR && e.getItem().getType() == Material.ENDER_PEARL) {
            e.setCancelled(true);
            EnderPearl pearl = p.launchProjectile(EnderPearl.class);
            if (pearl.isOnGround()) {
                p.teleport(pearl.getLocation());
            }
        }
    }
}
