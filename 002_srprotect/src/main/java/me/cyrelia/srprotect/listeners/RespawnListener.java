package me.cyrelia.srprotect.listeners;

import me.cyrelia.srprotect.Main;
import me.cyrelia.srprotect.config.Messages;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnListener implements Listener {

    private final Main plugin;
    private final Messages msg;

    public RespawnListener(Main plugin){
        this.plugin = plugin;
        msg = this.plugin.msg;
    }

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent ev){
        Player p = ev.getPlayer();

        // Each player has at most one pending task. A repeat respawn cancels the old task so it
        // cannot end the new window early.
        if (!plugin.protect.containsKey(p.getUniqueId())) {
            p.sendMessage(msg.getStartProtect());
            int taskID = plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                @Override
                public void run() {
                    plugin.protect.remove(p.getUniqueId());
                    // The entry is removed even if the player has logged off.
                    if (p.isOnline()) {
                        p.sendMessage(msg.getStopProtect());
                    }
                }
            }, 20 * msg.getTime());

            // Stored after scheduling so the ID is available to cancel on the next respawn.
            plugin.protect.put(p.getUniqueId(), taskID);
        }else{
            plugin.getServer().getScheduler().cancelTask(plugin.protect.get(p.getUniqueId()));
            plugin.protect.remove(p.getUniqueId());

            p.sendMessage(msg.getStartProtect());
            int taskID = plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                @Override
                public void run() {
                    plugin.protect.remove(p.getUniqueId());
                    if (p.isOnline()) {
                        p.sendMessage(msg.getStopProtect());
                    }
                }
            }, 20 * msg.getTime());

            plugin.protect.put(p.getUniqueId(), taskID);
        }
    }
}
