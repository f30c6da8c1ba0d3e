/*
 * Builds a tab-list header-and-footer packet for one player and sends it on that player's own
 * connection. The header goes in through the constructor and the footer through reflection, and
 * the cast means the player must be a CraftPlayer.
 */
package ru.Zensavio.TabList;

import java.lang.reflect.Field;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/** Sends the tab list, for which Bukkit 1.8.8 has no call. */
public class TitleManager {

    public static void setPlayerList(Player p, String header, String footer) {
        PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter(new ChatComponentText(header));
        try {
            // The constructor takes only the header, so the footer is written into the field named
            // b.
            Field b = packet.getClass().getDeclaredField("b");
            b.setAccessible(true);
            b.set(packet, new ChatComponentText(footer));
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        ((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
    }
}
