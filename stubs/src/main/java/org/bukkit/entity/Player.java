// A stand-in for the Bukkit server's API, not a server: a player, who holds exactly the
// permission nodes given when joining and whose messages are printed as "[NAME] text".
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
    private final PrintStream out;
    public Set<String> permissions;
    public boolean online;

    public Player(String name, PrintStream out) {
        super(name);
        this.out = out;
    }

    public boolean isOnline() {
        return online;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }
}
