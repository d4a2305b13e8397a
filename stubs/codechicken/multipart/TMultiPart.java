// Stand-in for ForgeMultipart's TMultiPart: a part inside a TileMultipart. A server part's
// description update is written at once and read by the client's part at the same index at the
// client's next tick; a part in a client world sends nothing.
package codechicken.multipart;

import codechicken.lib.data.MCDataInput;
import codechicken.lib.data.MCDataOutput;
import codechicken.lib.packet.PacketCustom;
import codechicken.lib.vec.Cuboid6;
import codechicken.lib.vec.Vector3;

import java.util.Collections;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

public abstract class TMultiPart
{
    private TileMultipart tile;

    public abstract String getType();

    public void bind(TileMultipart tile)
    {
        this.tile = tile;
    }

    public TileMultipart tile()
    {
        return tile;
    }

    public World world()
    {
        return tile.field_145850_b;
    }

    public int x()
    {
        return tile.field_145851_c;
    }

    public int y()
    {
        return tile.field_145848_d;
    }

    public int z()
    {
        return tile.field_145849_e;
    }

    public void save(NBTTagCompound tag)
    {
    }

    public void load(NBTTagCompound tag)
    {
    }

    public void writeDesc(MCDataOutput packet)
    {
    }

    public void readDesc(MCDataInput packet)
    {
    }

    public void update()
    {
    }

    public void onRemoved()
    {
    }

    public boolean activate(EntityPlayer player, MovingObjectPosition hit, ItemStack item)
    {
        return false;
    }

    public Iterable<Cuboid6> getCollisionBoxes()
    {
        return Collections.emptyList();
    }

    public Iterable<Cuboid6> getOcclusionBoxes()
    {
        return Collections.emptyList();
    }

    public void renderDynamic(Vector3 pos, float frame, int pass)
    {
    }

    /**
     * ForgeMultipart sends this description over the network to the players watching the block; in
     * this stub nothing leaves the JVM, and with no mirror world the description is written and
     * then dropped.
     */
    public void sendDescUpdate()
    {
        World world = world();
        if (world.field_72995_K)
            return;
        PacketCustom desc = new PacketCustom("ForgeMultipart", 0);
        writeDesc(desc);
        int index = tile.partList.indexOf(this), x = x(), y = y(), z = z();
        if (world.mirror != null)
            world.mirror.incoming.add(() -> {
                TileMultipart client = TileMultipart.getTile(world.mirror, x, y, z);
                if (client != null && index < client.partList.size())
                    client.partList.get(index).readDesc(desc);
            });
    }
}
