/*
 * Decides, for each damage event, whether a protected player is involved by looking up UUID keys
 * in plugin.protect. RespawnListener puts those keys in, and its timers take them out. The target
 * is checked first, so when both players are protected the attacker gets the message about the
 * target, not the one about fighting.
 */
package me.cyrelia.srprotect.listeners;

import me.cyrelia.srprotect.Main;
import me.cyrelia.srprotect.config.Messages;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Cancels damage to and by players in plugin.protect.
 */
public class DamageListener implements Listener {
    private final Main plugin;
    private final Messages msg;

    public DamageListener(Main plugin) {
        this.plugin = plugin;
        this.msg = plugin.msg;
    }

    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent ev) {
        // Only a Player target is looked up, so a mob hit by a protected player falls through to
        // the attacker check.
        if(ev.getEntity() instanceof Player && plugin.protect.containsKey(ev.getEntity().getUniqueId())) {
            ev.setCancelled(true);
            // A mob attacker gets no message, but its damage is still cancelled.
            if(ev.getDamager() instanceof Player) {
                ((Player) ev.getDamager()).sendMessage(msg.getTitle() + msg.getpProtected());
            }
        } else if(ev.getDamager() instanceof Player && plugin.protect.containsKey(ev.getDamager().getUniqueId())) {
            ev.setCancelled(true);
            ((Player) ev.getDamager()).sendMessage(msg.getTitle() + msg.getcFight());
        }
    }
}
