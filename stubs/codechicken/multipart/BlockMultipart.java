// Stand-in for ForgeMultipart's multipart block: activating it activates the part that the ray hits.
package codechicken.multipart;

import codechicken.lib.raytracer.RayTracer;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

public class BlockMultipart extends Block
{
    public static final Block instance = Block.register(1000, new BlockMultipart());

    private BlockMultipart()
    {
        super("Multipart", "stone", false, true, 0, "stone");
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
    {
        MovingObjectPosition hit = RayTracer.reTrace(world, player);
        TileMultipart tile = TileMultipart.getTile(world, x, y, z);
        if (hit == null || tile == null || hit.field_72311_b != x || hit.field_72312_c != y || hit.field_72309_d != z || hit.subHit < 0)
            return false;
        return tile.partList.get(hit.subHit).activate(player, hit, player.func_70694_bm());
    }
}
