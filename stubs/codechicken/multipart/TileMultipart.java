// Stand-in for ForgeMultipart's TileMultipart: the parts of one block, which may not overlap their
// occlusion boxes. On a server world, adding and removing a part reaches the client's copy at its
// next tick: an added part is created there by type name and reads the server part's description.
package codechicken.multipart;

import codechicken.lib.packet.PacketCustom;
import codechicken.lib.vec.BlockCoord;
import codechicken.lib.vec.Cuboid6;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class TileMultipart extends TileEntity
{
    public final List<TMultiPart> partList = new ArrayList<TMultiPart>();

    public static TileMultipart getTile(World world, int x, int y, int z)
    {
        TileEntity tile = world.func_147438_o(x, y, z);
        return tile instanceof TileMultipart ? (TileMultipart) tile : null;
    }

    public static TileMultipart getTile(World world, BlockCoord pos)
    {
        return getTile(world, pos.x, pos.y, pos.z);
    }

    /** No stand-in block converts into parts, so this is the multipart tile there, if any. */
    public static TileMultipart getOrConvertTile(World world, BlockCoord pos)
    {
        return getTile(world, pos);
    }

    /**
     * ForgeMultipart also refuses a part whose collision boxes meet an entity, and it accepts any
     * replaceable block; in this stub only air counts as an empty spot.
     */
    public static boolean canPlacePart(World world, BlockCoord pos, TMultiPart part)
    {
        TileMultipart tile = getTile(world, pos);
        return tile != null ? tile.canAddPart(part) : world.func_147439_a(pos.x, pos.y, pos.z) == Blocks.field_150350_a;
    }

    public boolean canAddPart(TMultiPart part)
    {
        return canReplacePart(null, part);
    }

    public boolean canReplacePart(TMultiPart old, TMultiPart part)
    {
        for (TMultiPart p : partList)
            if (p != old)
                for (Cuboid6 a : p.getOcclusionBoxes())
                    for (Cuboid6 b : part.getOcclusionBoxes())
                        if (a.intersects(b))
                            return false;
        return true;
    }

    /**
     * ForgeMultipart also notifies neighbouring blocks and calls the part's added hooks; in this
     * stub the part is only added to the list and bound.
     */
    public static TileMultipart addPart(World world, BlockCoord pos, TMultiPart part)
    {
        int x = pos.x, y = pos.y, z = pos.z;
        TileMultipart tile = getTile(world, pos);
        if (tile == null)
        {
            world.func_147465_d(x, y, z, BlockMultipart.instance, 0, 3);
            world.func_147455_a(x, y, z, tile = new TileMultipart());
        }
        tile.partList.add(part);
        part.bind(tile);
        if (world.mirror != null)
        {
            PacketCustom desc = new PacketCustom("ForgeMultipart", 0);
            part.writeDesc(desc);
            String type = part.getType();
            world.mirror.incoming.add(() -> {
                TMultiPart copy = MultiPartRegistry.createPart(type, true);
                copy.readDesc(desc);
                addPart(world.mirror, new BlockCoord(x, y, z), copy);
            });
        }
        return tile;
    }

    public void remPart(TMultiPart part)
    {
        int index = partList.indexOf(part);
        if (index < 0)
            return;
        World world = field_145850_b;
        int x = field_145851_c, y = field_145848_d, z = field_145849_e;
        if (world.mirror != null)
            world.mirror.incoming.add(() -> {
                TileMultipart client = getTile(world.mirror, x, y, z);
                if (client != null && index < client.partList.size())
                    client.remPart(client.partList.get(index));
            });
        partList.remove(index);
        part.onRemoved();
        part.bind(null);
        if (partList.isEmpty())
            world.func_147465_d(x, y, z, Blocks.field_150350_a, 0, 3);
    }

    @Override
    public void func_145845_h()
    {
        for (TMultiPart part : new ArrayList<TMultiPart>(partList))
            part.update();
    }
}
