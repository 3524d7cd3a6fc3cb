/*
 * Starts the plugin: sets up the config, then builds msg before registering the damage and respawn
 * listeners and the srp command, whose constructors copy plugin.msg and so would get null if this
 * order changed.
 */
package me.cyrelia.srprotect;

import java.util.HashMap;
import java.util.UUID;

import me.cyrelia.srprotect.config.Config;
import me.cyrelia.srprotect.config.Messages;
import me.cyrelia.srprotect.listeners.DamageListener;
import me.cyrelia.srprotect.listeners.RespawnListener;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    private Config cfg;
    public Messages msg;
    /**
     * Maps a player's UUID to the scheduler task id that will end their protection.
     */
    public HashMap<UUID, Integer> protect = new HashMap<>();

    @Override
    public void onEnable() {
        cfg = new Config(this);
        cfg.createConfig();
        msg = new Messages(this);
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new DamageListener(this),this);
        pm.registerEvents(new RespawnListener(this), this);
        getCommand("srp").setExecutor(new MainCommands(this));
    }

    @Override
    public void onDisable() {
        reloadConfig();
        this.saveConfig();
    }
}
