package me.cyrelia.srprotect.config;

import me.cyrelia.srprotect.Main;

/**
 * Caches the formatted texts under "messages." and protect-time, read once at construction and
 * again on reload.
 */
public class Messages extends Config {

    private String startProtect = "null";

    private String stopProtect = "null";

    private String pProtected = "null";

    private String cFight = "null";

    private String noperm = "null";

    /**
     * Seconds of respawn protection; overwritten by loadMsgs in the constructor.
     */
    private int time = 4;

    public Messages(Main plugin){
        super(plugin);
        loadMsgs();
    }

    protected void loadMsgs(){
        String msg = "messages.";
        // Turns & colour codes into section signs, so "&aSafe" becomes "§aSafe".
        startProtect = plugin.getConfig().getString(msg + "start-protect").replaceAll("&","§");
        stopProtect = plugin.getConfig().getString(msg + "stop-protect").replaceAll("&","§");
        pProtected = plugin.getConfig().getString(msg + "this-player-is-protected").replaceAll("&","§");
        cFight = plugin.getConfig().getString(msg + "can-not-fight").replaceAll("&","§");
        noperm = plugin.getConfig().getString(msg + "no-perm").replaceAll("&","§");
        time = plugin.getConfig().getInt("protect-time");
        plugin.getLogger().info("Config.yml is loaded!");
    }

    public void reloadMsgs(){
        // The file is re-read first so loadMsgs sees the new values rather than the cached ones.
        plugin.reloadConfig();
        loadMsgs();
    }

    //Getters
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

    public int getTime() {
        return time;
    }
}
