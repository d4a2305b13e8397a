// Stand-in for Minecraft's C08PacketPlayerBlockPlacement: the server repeats the right click on the
// block for its player, with its own held item.
package net.minecraft.network.play.client;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.network.Packet;

public class C08PacketPlayerBlockPlacement extends Packet
{
    private final int x, y, z, side;
    private final float hitX, hitY, hitZ;

    public C08PacketPlayerBlockPlacement(int x, int y, int z, int side, ItemStack stack, float hitX, float hitY, float hitZ)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.side = side;
        this.hitX = hitX;
        this.hitY = hitY;
        this.hitZ = hitZ;
    }

    @Override
    public void processServer(EntityPlayerMP player)
    {
        player.rightClickBlock(x, y, z, side, hitX, hitY, hitZ);
    }
}
