// Stand-in for CodeChickenLib's RayTracer: traces the player's look from the eyes through the world,
// against full blocks and against each part's box in multipart blocks, and gives the nearest hit.
package codechicken.lib.raytracer;

import codechicken.lib.vec.BlockCoord;
import codechicken.lib.vec.Cuboid6;
import codechicken.lib.vec.Vector3;
import codechicken.multipart.TMultiPart;
import codechicken.multipart.TileMultipart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class RayTracer
{
    public static MovingObjectPosition reTrace(World world, EntityPlayer player)
    {
        return reTrace(world, player, 5);
    }

    public static MovingObjectPosition reTrace(World world, EntityPlayer player, double reach)
    {
        double yaw = Math.toRadians(player.field_70177_z), pitch = Math.toRadians(player.field_70125_A);
        Vector3 start = new Vector3(player.field_70165_t, player.field_70163_u + 1.62, player.field_70161_v);
        Vector3 ray = new Vector3(-Math.sin(yaw) * Math.cos(pitch) * reach, -Math.sin(pitch) * reach, Math.cos(yaw) * Math.cos(pitch) * reach);
        MovingObjectPosition best = null;
        double bestT = 2;
        for (int x = (int) Math.floor(Math.min(start.x, start.x + ray.x)); x <= Math.floor(Math.max(start.x, start.x + ray.x)); x++)
            for (int y = (int) Math.floor(Math.min(start.y, start.y + ray.y)); y <= Math.floor(Math.max(start.y, start.y + ray.y)); y++)
                for (int z = (int) Math.floor(Math.min(start.z, start.z + ray.z)); z <= Math.floor(Math.max(start.z, start.z + ray.z)); z++)
                {
                    // Any block other than air counts as a full cube here, whereas ray tracing in
                    // the library uses each block's own bounds, so a slab is hit as if it filled
                    // its cell.
                    if (world.func_147439_a(x, y, z) == Blocks.field_150350_a)
                        continue;
                    TileMultipart tile = TileMultipart.getTile(world, new BlockCoord(x, y, z));
                    List<TMultiPart> parts = tile == null ? Collections.<TMultiPart>singletonList(null) : new ArrayList<TMultiPart>(tile.partList);
                    for (int i = 0; i < parts.size(); i++)
                        for (Cuboid6 box : parts.get(i) == null ? Collections.singletonList(new Cuboid6(0, 0, 0, 1, 1, 1)) : parts.get(i).getCollisionBoxes())
                        {
                            double[] hit = intersect(start, ray, box, x, y, z);
                            if (hit != null && hit[0] < bestT)
                            {
                                bestT = hit[0];
                                best = new MovingObjectPosition(x, y, z, (int) hit[1], new Vec3(start.x + ray.x * bestT, start.y + ray.y * bestT, start.z + ray.z * bestT));
                                best.subHit = tile == null ? -1 : i;
                            }
                        }
                }
        return best;
    }

    /** Where along the ray (0..1) it enters the box at (x, y, z), and through which side; null on a miss. */
    private static double[] intersect(Vector3 start, Vector3 ray, Cuboid6 box, int x, int y, int z)
    {
        double near = 0, far = 1;
        int side = -1;
        int[] origin = {x, y, z};
        for (int a = 0; a < 3; a++)
        {
            double s = start.get(a), d = ray.get(a), lo = box.min.get(a) + origin[a], hi = box.max.get(a) + origin[a];
            if (Math.abs(d) < 1e-9)
            {
                if (s < lo || s > hi)
                    return null;
                continue;
            }
            double t1 = (lo - s) / d, t2 = (hi - s) / d;
            if (Math.min(t1, t2) > near)
            {
                near = Math.min(t1, t2);
                side = a == 1 ? (d > 0 ? 0 : 1) : a == 2 ? (d > 0 ? 2 : 3) : (d > 0 ? 4 : 5);
            }
            far = Math.min(far, Math.max(t1, t2));
            if (near > far)
                return null;
        }
        return side < 0 ? null : new double[] {near, side};
    }
}
