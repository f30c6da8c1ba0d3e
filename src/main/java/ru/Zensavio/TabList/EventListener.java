package ru.Zensavio.TabList;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Registered on enable, but both handlers do nothing; the tab list changes only through the
 * repeating task.
 */
public class EventListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
    }

    @EventHandler
    public void onWorldChange(PlayerChangedWorldEvent e){
    }
}
