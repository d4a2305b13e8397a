/*
 * Sends a player one chat message holding the given text as a plain component.
 */
package landevio.lib.util.chat;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ChatComponentText;

public class ChatUtils
{
    public static void sendMsg(EntityPlayer player, String text)
    {
        player.func_145747_a(new ChatComponentText(text));
    }
}
