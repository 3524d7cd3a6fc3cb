/*
 * Reads the chat texts and the protection time from the plugin config, turning & color codes into
 * §, and keeps them in fields that the listeners and commands read through getters.
 */
package me.cyrelia.srprotect.config;

import me.cyrelia.srprotect.Main;

public class Messages extends Config {
    private String startProtect = "null";
    private String stopProtect = "null";
    private String pProtected = "null";
    private String cFight = "null";
    private String noperm = "null";
    private String title = "null";
    /**
     * Protection length in seconds; callers multiply it by 20 to get ticks, so 4 gives 80 ticks.
     */
    private int time = 4;

    public Messages(Main plugin) {
        super(plugin);
        loadMsgs();
    }

    protected void loadMsgs() {
        String msg = "messages.";
        // replaceAll takes a regex, and & matches itself literally, so &a in the config becomes
        // §a.
        title = plugin.getConfig().getString("title").replaceAll("&","§");
        startProtect = plugin.getConfig().getString(msg+"start-protect").replaceAll("&","§");
        stopProtect = plugin.getConfig().getString(msg + "stop-protect").replaceAll("&","§");
        pProtected = plugin.getConfig().getString(msg + "this-player-is-protected").replaceAll("&","§");
        cFight = plugin.getConfig().getString(msg + "can-not-fight").replaceAll("&","§");
        noperm = plugin.getConfig().getString(msg + "no-perm").replaceAll("&","§");
        time = plugin.getConfig().getInt("protect-time");
        plugin.getLogger().info("Config.yml is loaded!");
    }

    /**
     * reloadConfig re-reads the file from disk first; otherwise loadMsgs would read the cached
     * values again.
     */
    public void reloadMsgs() {
        plugin.reloadConfig();
        loadMsgs();
    }

    public String getStartProtect() {
        return startProtect;
    }
    public String getStopProtect() {
        return stopProtect;
    }
    public String getpProtected() {
        return pProtected;
    }
    public String getcFight() {
        return cFight;
    }
    public String getnoPerm() {
        return noperm;
    }
    public String getTitle() {
        return title;
    }
    public int getTime() {
        return time;
    }
}
