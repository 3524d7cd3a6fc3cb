/*
 * Gives each respawning player a timed protection window: it records the player's UUID with a
 * delayed task id in plugin.protect, and that task removes the entry and tells the player when
 * time is up. A second respawn inside the window cancels the pending task and starts a fresh one.
 */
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

    public RespawnListener(Main plugin) {
        this.plugin = plugin;
        this.msg = plugin.msg;
    }

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent ev) {
        Player p = ev.getPlayer();
        int taskID;
        if(!plugin.protect.containsKey(p.getUniqueId())) {
            p.sendMessage(msg.getTitle() + msg.getStartProtect());
            // The delay is 20 ticks per second times protect-time, e.g. 4 seconds gives 80 ticks.
            taskID = plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                @Override
                public void run() {
                    // Removing the entry is what ends protection; the end message is skipped if
                    // the player has logged off.
                    plugin.protect.remove(p.getUniqueId());
                    if(p.isOnline()) {
                        p.sendMessage(msg.getTitle() +msg.getStopProtect());
                    }
                }
            }, 20 * msg.getTime());
            // The task id is stored after scheduling so that a later respawn can cancel this task.
            plugin.protect.put(p.getUniqueId(), taskID);
        } else {
            // restart the protection timer for an already protected player
            // (each player has at most one pending task; the old one is cancelled so it cannot end
            // the new window early)
            plugin.getServer().getScheduler().cancelTask(plugin.protect.get(p.getUniqueId()));
            plugin.protect.remove(p.getUniqueId());
            p.sendMessage(msg.getTitle() + msg.getStartProtect());
            taskID = plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                @Override
                public void run() {
                    plugin.protect.remove(p.getUniqueId());
                    if(p.isOnline()) {
                        p.sendMessage(msg.getTitle() +msg.getStopProtect());
                    }
                }
            }, 20 * msg.getTime());
            plugin.protect.put(p.getUniqueId(), taskID);
        }
    }
}
