/*
 * Intercepts client right-clicks on a block and tries to place a constructor part next to the hit
 * face. playerInteract sets a per-thread marker, calls place, and cancels the event when place
 * returns true. place ray-traces and asks PartConstructor for a part only when the absorber is
 * held and isCtrlDownIgnoreOverstack is false. It then lets the clicked block's activation run
 * first unless that block is a fence. Otherwise it adds the part to a multipart tile on the
 * server, or swings and sends packet 1 to the server on the client.
 */
package landevio.constructor.multipart;

import codechicken.lib.packet.PacketCustom;
import codechicken.lib.raytracer.RayTracer;
import codechicken.lib.vec.BlockCoord;
import codechicken.lib.vec.Vector3;
import codechicken.multipart.TileMultipart;
import codechicken.multipart.minecraft.McBlockPart;

import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFence;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.client.C08PacketPlayerBlockPlacement;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import landevio.constructor.ConstructorMod;
import landevio.constructor.items.ConstructorItems;
import landevio.constructor.multipart.parts.PartConstructor;
import landevio.core.server.ServerKeyChecker;

public class PartEventHandler
{

    public PartEventHandler()
    {

    }

    /**
     * Set while place runs, so a nested event on the same thread returns early instead of
     * recursing.
     */
    private ThreadLocal<Object> placing = new ThreadLocal<Object>();

    @SubscribeEvent(priority = EventPriority.LOW)
    public void playerInteract(PlayerInteractEvent event)
    {
        // Only client-side right clicks on a block are handled.
        if (event.action == PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK && event.entityPlayer.field_70170_p.field_72995_K)
        {
            if (this.placing.get() != null)
                return;
            this.placing.set(event);

            if (place(event.entityPlayer, event.entityPlayer.field_70170_p))
                event.setCanceled(true);
            // Cleared after each attempt so the next click is handled.
            this.placing.set(null);
        }
    }

    /**
     * Returns true when the click was consumed, either by the clicked block's own activation or by
     * placing the part.
     */
    public static boolean place(EntityPlayer player, World world)
    {
        MovingObjectPosition hit = RayTracer.reTrace(world, player);
        if (hit == null)
            return false;

        // The part goes in the position next to the hit block, on the side that was hit, not in
        // the hit block itself.
        BlockCoord pos = new BlockCoord(hit.field_72311_b, hit.field_72312_c, hit.field_72309_d).offset(hit.field_72310_e);

        ItemStack held = player.func_70694_bm();
        McBlockPart part = null;
        if (held == null)
            return false;
        // Any other held item, or a true Ctrl check, leaves part null, so the click passes through
        // uncanceled.
        if (held.func_77973_b().equals(ConstructorItems.itemBlockAbsorber) && !ServerKeyChecker.isCtrlDownIgnoreOverstack(player))
            part = PartConstructor.onPlaceRequested(world, pos, hit, held);

        if (part == null)
            return false;

        // On the client, when func_70093_af is false, the clicked block's activation gets first
        // chance; if it handles the click, a block-placement packet is sent to the server and no
        // part is placed.
        if (world.field_72995_K && !player.func_70093_af())
        {

            // Makes the hit vector relative to the block's corner, giving the in-block offsets
            // that both the activation call and the packet take.
            Vector3 relHit = new Vector3(hit.field_72307_f).add(-hit.field_72311_b, -hit.field_72312_c, -hit.field_72309_d);
            Block block = world.func_147439_a(hit.field_72311_b, hit.field_72312_c, hit.field_72309_d);

            if (!ignoreActivate(block) && block.func_149727_a(world, hit.field_72311_b, hit.field_72312_c, hit.field_72309_d, player, hit.field_72310_e, (float) relHit.x, (float) relHit.y, (float) relHit.z))
            {

                player.func_71038_i();

                PacketCustom.sendToServer(new C08PacketPlayerBlockPlacement(hit.field_72311_b, hit.field_72312_c, hit.field_72309_d, hit.field_72310_e, player.field_71071_by.func_70448_g(), (float) relHit.x, (float) relHit.y, (float) relHit.z));
                return true;
            }
        }

        TileMultipart tile = TileMultipart.getOrConvertTile(world, pos);
        // A null tile is allowed; canPlacePart then decides whether a new multipart tile can go at
        // that position.
        if ((tile != null && tile.canAddPart(part)) || TileMultipart.canPlacePart(world, pos, part))
        {
            // Only the server changes the world and plays the sound at the block centre, using two
            // sound values mapped as (v + 1) / 2 and v * 0.8, so 1.0 and 1.0 give 1.0 and 0.8.
            if (!world.field_72995_K)
            {
                TileMultipart.addPart(world, pos, part);
                world.func_72908_a(pos.x + 0.5D, pos.y + 0.5D, pos.z + 0.5D, part.getBlock().field_149762_H.func_150496_b(), (part.getBlock().field_149762_H.func_150497_c() + 1.0F) / 2.0F, part.getBlock().field_149762_H.func_150494_d() * 0.8F);
            }
            else
            {
                player.func_71038_i();
                // The client adds no part itself; it sends packet 1 with no data written to it.
                new PacketCustom(ConstructorMod.instance, 1).sendToServer();
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Fences are excluded so a click on a fence places a part instead of running the fence's
     * activation.
     */
    private static boolean ignoreActivate(Block block)
    {
        if (block instanceof BlockFence)
        {
            return true;
        }
        return false;
    }

}
