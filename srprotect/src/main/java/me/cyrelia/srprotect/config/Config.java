package me.cyrelia.srprotect.config;

import me.cyrelia.srprotect.Main;

/**
 * Makes sure config.yml is in the plugin's data folder; Messages reads it through plugin.
 */
public class Config {
    protected final Main plugin;

    public Config(Main plugin) {
        this.plugin = plugin;
    }

    public void createConfig() {
        // Writes the bundled default only when config.yml is missing, so an edited one is kept.
        plugin.saveDefaultConfig();
    }
}
