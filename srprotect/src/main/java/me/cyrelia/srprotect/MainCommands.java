/*
 * Handles /srp for players: with no arguments it prints plugin info, with help or reload it checks
 * the matching permission first, and any other first argument points the sender at /srp help.
 */
package me.cyrelia.srprotect;

import me.cyrelia.srprotect.config.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class MainCommands implements CommandExecutor {
    private final Main plugin;
    private final Messages msg;

    public MainCommands(Main plugin) {
        this.plugin = plugin;
        // Copied once here, so Main.msg must already be set; a reload updates this same Messages
        // object in place, so the copy stays current.
        this.msg = this.plugin.msg;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("srp")) {
            // Non-player senders such as the console are refused before any argument or permission
            // check.
            if (!(sender instanceof Player)) {
                sender.sendMessage("§cThis command is only executable on player");
                return true;
            }
            // The info screen needs no permission, and the version comes from the plugin
            // description.
            if(args.length == 0) {
                sender.sendMessage("§b§l§o=============[INFO]=============");
                sender.sendMessage("§b§l§oAuthor: §a[plugindev]");
                sender.sendMessage("§b§l§oVersion: §a" + plugin.getDescription().getVersion());
                sender.sendMessage("§c§l§oUse: §c/srp help");
                return true;
            }
            else if(args.length >= 1) {
                if(args[0].equalsIgnoreCase("help")) {
                    if(sender.hasPermission("srprotect.command.help")) {
                        sender.sendMessage("§c§l§oCommands List: ");
                        sender.sendMessage("§6/srp help: §fShow commands list!");
                        sender.sendMessage("§6/srp reload: §fReload config file!");
                        return true;
                    }
                    else {
                        // This text comes from messages.no-perm in the config, with & already
                        // turned into §.
                        sender.sendMessage(msg.getnoPerm());
                        return true;
                    }
                }
                else if(args[0].equalsIgnoreCase("reload")) {
                    if(sender.hasPermission("srprotect.command.reload")) {
                        // Sent before the reload, so the title shown is the one loaded previously.
                        // Only messages and protect-time are re-read; protection timers already
                        // scheduled keep their old delay.
                        sender.sendMessage(msg.getTitle() + "§aConfig file is reloaded!");
                        msg.reloadMsgs();
                        return true;
                    }
                    else {
                        sender.sendMessage(msg.getnoPerm());
                        return true;
                    }
                }
                else {
                    // Unknown subcommands, e.g. /srp foo, answer with the usage hint only to
                    // senders who hold the help permission.
                    if(sender.hasPermission("srprotect.command.help")) {
                        sender.sendMessage(msg.getTitle() + "§cUse: /srp help");
                        return true;
                    }
                    else {
                        sender.sendMessage(msg.getnoPerm());
                        return true;
                    }
                }
            }
        }
        // Returning true on every path means Bukkit never prints the command's usage text on its
        // own.
        return true;
    }
}
