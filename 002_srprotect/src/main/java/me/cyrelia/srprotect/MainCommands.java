package me.cyrelia.srprotect;

import me.cyrelia.srprotect.config.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class MainCommands implements CommandExecutor {

    private final Main plugin;
    private final Messages msg;

    public MainCommands(Main plugin){
        this.plugin = plugin;
        msg = this.plugin.msg;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("srp")){
            // Console is rejected before any subcommand, including the bare info screen.
            if (!(sender instanceof Player)) {
                sender.sendMessage("§cThis command is only executable on player");
                return true;
            }
            if (args.length == 0) {
                sender.sendMessage("§b§l§o=============[INFO]=============");
                sender.sendMessage("§b§l§oAuthor: §a[plugin-author]");
                sender.sendMessage("§b§l§oVersion: §a" + plugin.getDescription().getVersion());
                sender.sendMessage("§c§l§oUse: §c/srp help");
                return true;
            }
            // Always true here, since zero arguments returned above.
            if (args.length >= 1) {
                if (args[0].equalsIgnoreCase("help")) {
                    if (sender.hasPermission("srprotect.command.help")) {
                        sender.sendMessage("§c§l§oCommands List: ");
                        sender.sendMessage("§6/srp help: §fShow commands list!");
                        sender.sendMessage("§6/srp reload: §fReload config file!");
                        return true;
                    }else {
                        sender.sendMessage(msg.getnoPerm());
                        return true;
                    }
                } else if (args[0].equalsIgnoreCase("reload")) {
                    if (sender.hasPermission("srprotect.command.reload")) {
                        // The confirmation is sent before the reload runs. Only messages and
                        // protect-time are re-read; protection timers already scheduled keep their
                        // old delay.
                        sender.sendMessage("§aConfig file is reloaded!");
                        msg.reloadMsgs();
                        return true;
                    }else {
                        sender.sendMessage(msg.getnoPerm());
                        return true;
                    }
                }else {
                    // Unknown subcommands get the usage hint only with the help permission;
                    // otherwise the no-permission message.
                    if (sender.hasPermission("srprotect.command.help")) {
                        sender.sendMessage("§cUse: /srp help");
                        return true;
                    }else{
                        sender.sendMessage(msg.getnoPerm());
                        return true;
                    }
                }
            }
        }
        // Always true, so Bukkit never prints the plugin.yml usage text.
        return true;
    }
}
