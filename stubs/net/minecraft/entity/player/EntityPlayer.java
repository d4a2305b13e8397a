// Stand-in for Minecraft's EntityPlayer: position, look, sneaking, inventory and printed chat, and
// the right click on a block as Minecraft does it on either side.
package net.minecraft.entity.player;

import codechicken.lib.packet.PacketCustom;

import net.minecraft.item.ItemStack;
import net.minecraft.network.play.client.C08PacketPlayerBlockPlacement;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class EntityPlayer
{
    public final World field_70170_p;
    private final String name;
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    public double field_70165_t, field_70163_u, field_70161_v;
    public float field_70177_z, field_70125_A;
    private boolean sneaking;

    public EntityPlayer(World world, String name)
    {
        field_70170_p = world;
        this.name = name;
    }

    public String func_70005_c_()
    {
        return name;
    }

    public ItemStack func_70694_bm()
    {
        return field_71071_by.func_70448_g();
    }

    public ItemStack func_71045_bC()
    {
        return field_71071_by.func_70448_g();
    }

    public boolean func_70093_af()
    {
        return sneaking;
    }

    public void func_70095_a(boolean sneak)
    {
        sneaking = sneak;
    }

    public void func_71038_i()
    {
        // Only prints; Minecraft starts the swing animation.
        System.out.println("[" + name + "] swings the arm");
    }

    public void func_145747_a(ChatComponentText chat)
    {
        // Prints the text instead of showing it in the chat window or sending it to the client.
        System.out.println("[Chat to " + name + "] " + chat.func_150260_c());
    }

    /**
     * Forge's interact event first; unless it is cancelled, the block is activated (when not sneaking
     * or with an empty hand), a client tells the server, and with nothing activated the held item is used.
     */
    public void rightClickBlock(int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(this, PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK, x, y, z, side, field_70170_p)))
            return;
        ItemStack held = func_70694_bm();
        boolean activated = (!sneaking || held == null) && field_70170_p.func_147439_a(x, y, z).func_149727_a(field_70170_p, x, y, z, this, side, hitX, hitY, hitZ);
        if (field_70170_p.field_72995_K)
            PacketCustom.sendToServer(new C08PacketPlayerBlockPlacement(x, y, z, side, held, hitX, hitY, hitZ));
        if (!activated && held != null && !held.func_77973_b().func_77648_a(held, this, field_70170_p, x, y, z, side, hitX, hitY, hitZ))
            held.func_77973_b().func_77659_a(held, field_70170_p, this);
    }
}
