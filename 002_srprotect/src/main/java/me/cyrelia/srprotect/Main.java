package me.cyrelia.srprotect;

import java.util.HashMap;
import java.util.UUID;

import me.cyrelia.srprotect.config.Config;
import me.cyrelia.srprotect.config.Messages;
import me.cyrelia.srprotect.listeners.DamageListener;
import me.cyrelia.srprotect.listeners.RespawnListener;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

    private Config cfg;
    public Messages msg;

    /**
     * Player UUID mapped to the scheduler task ID that ends their respawn protection; a player is
     * protected while present.
     */
    public HashMap<UUID, Integer> protect = new HashMap<>();

    @Override
    public void onEnable() {
        cfg = new Config(this);
        cfg.createConfig();
        // Must follow createConfig and precede the listeners and executor, which copy msg in their
        // constructors.
        msg = new Messages(this);

        PluginManager pm = getServer().getPluginManager();
        //Listeners
        pm.registerEvents(new DamageListener(this), this);
        pm.registerEvents(new RespawnListener(this), this);
        //Commands
        this.getCommand("srp").setExecutor(new MainCommands(this));
    }

    @Override
    public void onDisable(){
        // Re-reads config.yml before saving, so the file is written back as loaded.
        this.reloadConfig();
        this.saveConfig();
    }
}
