package ru.Zensavio.TabList;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Registered on enable; shows a player his tab list at once when he joins or changes world,
 * without waiting for the repeating task.
 */
public class EventListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        TabList.updateTabList(e.getPlayer());
    }

    @EventHandler
    public void onWorldChange(PlayerChangedWorldEvent e){
        TabList.updateTabList(e.getPlayer());
    }
}
