/*
 * Turns the key states that ServerKeyChecker reports into edits of PartConstructor parts. This
 * happens for every player in field_72404_b who holds an ItemBlockAbsorber or ItemPartManager and
 * has a selection in ItemBlockAbsorber.curOperations. The player's int in
 * ItemBlockAbsorber.operationTypes picks the edit mode in three groups: 0-2 move, 3-5 rotate and
 * 6-11 resize one face. Tab cycles within a group, the grave key jumps between groups, and a
 * non-zero ServerKeyChecker.dwheels value applies one step. Ctrl with C or X records copy or cut,
 * Ctrl+V performs it at the block above the one looked at, Ctrl+N turns the selection a quarter,
 * and Ctrl+Tab drops the selection and every red-bounds mark. All state lives in static maps keyed
 * by the value func_70005_c_ returns, and changes reach clients as PacketCustom messages or part
 * description updates.
 */
package landevio.constructor.server.tick;

import codechicken.lib.packet.PacketCustom;
import codechicken.lib.raytracer.RayTracer;
import codechicken.lib.vec.BlockCoord;
import codechicken.multipart.TileMultipart;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.ArrayList;
import java.util.IdentityHashMap;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.MovingObjectPosition;

import landevio.constructor.ConstructorMod;
import landevio.constructor.items.ItemBlockAbsorber;
import landevio.constructor.items.ItemPartManager;
import landevio.constructor.multipart.parts.PartConstructor;
import landevio.core.server.ServerKeyChecker;

/**
 * Holds no state of its own: selection, mode and copy/cut choice sit in static collections of
 * ItemBlockAbsorber, ItemPartManager and PartConstructor, which every method here reads and
 * writes.
 */
public class ServerTickHandler
{
    /**
     * Per player, the Ctrl+Tab reset runs before the editing block, so after a reset in the same
     * tick curOperations has no entry and the editing block is skipped.
     */
    @SubscribeEvent
    public void onServerTick(TickEvent e) {
        // Only SERVER ticks are handled; every other tick type returns at once.
        if(e.type != TickEvent.Type.SERVER)
            return;


        // Walks field_72404_b by index and re-reads its size on each pass, casting every entry to
        // EntityPlayer.
        for(int i = 0; i < MinecraftServer.func_71276_C().func_71203_ab().field_72404_b.size(); i++) {
            EntityPlayer player = (EntityPlayer) MinecraftServer.func_71276_C().func_71203_ab().field_72404_b.get(i);

            // Ctrl+Tab clears this player's selection and mode whatever item is held.
            if(ServerKeyChecker.isTabPressed(player) && ServerKeyChecker.isCtrlDownIgnoreOverstack(player)){

                ItemBlockAbsorber.curOperations.remove(player.func_70005_c_());
                ItemBlockAbsorber.operationTypes.remove(player.func_70005_c_());
                // Packet 1 with -1 reports the cleared mode to the client; packet 2 carries no
                // payload.
                new PacketCustom(ConstructorMod.instance, 1).writeInt(-1).sendToPlayer(player);
                new PacketCustom(ConstructorMod.instance, 2).sendToPlayer(player);

                // This empties the static redBoundsParts list for all parts, not only this
                // player's: each one gets redBounds false and a RedBounds update before it is
                // removed.
                for(int h = 0; h < PartConstructor.redBoundsParts.size(); h++){
                    PartConstructor.redBoundsParts.get(h).redBounds = false;
                    PartConstructor.redBoundsParts.get(h).applyUpdateType(PartConstructor.UpdateType.RedBounds).sendDescUpdate();
                    PartConstructor.redBoundsParts.remove(h);
                    // the next part has shifted into index h
                    h--;
                }
            }


            // Editing needs a held absorber or part manager and a non-null selection for this
            // player; the next check also needs a stored mode, so the unboxing gets below find a
            // value.
            if(player.func_71045_bC() != null && (player.func_71045_bC().func_77973_b() instanceof ItemBlockAbsorber || player.func_71045_bC().func_77973_b() instanceof ItemPartManager) && ItemBlockAbsorber.curOperations.get(player.func_70005_c_()) != null){
                if(ItemBlockAbsorber.operationTypes.containsKey(player.func_70005_c_())) {

                    // Tab without Ctrl cycles the mode inside its current group.
                    if (ServerKeyChecker.isTabPressed(player) && !ServerKeyChecker.isCtrlDownIgnoreOverstack(player)) {
                        int type = ItemBlockAbsorber.operationTypes.get(player.func_70005_c_());

                        // next starts at the first mode of the group (0, 3 or 6) and becomes type
                        // + 1 unless type is the last of its group, so 0 to 1 to 2 to 0, 3 to 4 to
                        // 5 to 3 and 6 up to 11 then back to 6. A type of -1 gives 0, and any type
                        // above 11 gives 6.
                        int next = type <= 2 ? 0 : type <= 5 ? 3 : 6;
                        if (type < 2) {
                            next = type + 1;
                        } else if (type < 5 && type > 2) {
                            next = type + 1;
                        } else if (type < 11 && type > 5) {
                            next = type + 1;
                        }

                        // Stored before the packet is sent, so the server mode and the value in
                        // packet 1 agree.
                        ItemBlockAbsorber.operationTypes.put(player.func_70005_c_(), next);
                        new PacketCustom(ConstructorMod.instance, 1).writeInt(next).sendToPlayer(player);
                    } else if (ServerKeyChecker.dwheels.containsKey(player.func_70005_c_()) && ServerKeyChecker.dwheels.get(player.func_70005_c_()) != 0 && ItemBlockAbsorber.curOperations.get(player.func_70005_c_()) != null) {

                        // Each selected part is edited with the same scroll value and the same
                        // mode.
                        for (int h = 0; h < ItemBlockAbsorber.curOperations.get(player.func_70005_c_()).size(); h++) {
                            PartConstructor p = ItemBlockAbsorber.curOperations.get(player.func_70005_c_()).get(h);
                            int type = ItemBlockAbsorber.operationTypes.get(player.func_70005_c_());
                            // Null entries and parts without a tile are skipped, so the
                            // canReplacePart calls below always have a tile.
                            if (p == null || p.tile() == null) continue;
                            ItemStack stack = player.func_71045_bC();
                            Block block = p.block;
                            boolean absorberMatches = false;
                            int meta = p.blockMeta;
                            // With the part manager held, the absorber for this particular part is
                            // looked up instead; a null result leaves absorberMatches false.
                            if (stack.func_77973_b() instanceof ItemPartManager) {
                                stack = ItemPartManager.getAbsorberForPart(player, p);
                            }

                            // The absorber counts only if its 'block' and 'meta' tag values name
                            // the part's own block and blockMeta. Moves and resizes need this
                            // match; rotation does not.
                            if (stack != null && stack.func_77942_o() && stack.field_77990_d.func_74764_b("block") && stack.field_77990_d.func_74764_b("meta") && block == Block.func_149729_e(stack.field_77990_d.func_74762_e("block")) && meta == stack.field_77990_d.func_74762_e("meta")) {
                                absorberMatches = true;
                            }


                            // Move modes 0, 1 and 2 shift the whole part along x, y or z; type !=
                            // -1 is already implied by the range test, since -1 makes no case
                            // below match.
                            if (type != -1 && type <= 2 && absorberMatches) {


                                float dw = ServerKeyChecker.dwheels.get(player.func_70005_c_());
                                double steps = player.func_70093_af() ? 4 : 1;
                                double signedSteps = dw > 0 ? steps : -steps;
                                // One step is 0.01, four steps when func_70093_af is true, signed
                                // by the scroll direction: a negative scroll with func_70093_af
                                // gives -0.04.
                                double delta = 0.01 * signedSteps;

                                PartConstructor candidate;

                                switch (type) {

                                    case 0: {

                                        // The move is refused if either face would leave the range
                                        // 0 to 1: with min.x 0.98, max.x 1.0 and delta 0.01, 1.01
                                        // > 1 stops it.
                                        if (p.bounds.max.x + delta > 1 || p.bounds.min.x + delta < 0)
                                            break;

                                        // The moved bounds are tried on a separate part first, so
                                        // canReplacePart can veto the move before p itself
                                        // changes.
                                        candidate = new PartConstructor(p.bounds.copy());
                                        candidate.bounds.min.x += delta;
                                        candidate.bounds.max.x += delta;

                                        if (!p.tile().canReplacePart(p, candidate))
                                            break;

                                        // Both faces shift by the same delta, so the part keeps
                                        // its size.
                                        p.bounds.min.x += delta;
                                        p.bounds.max.x += delta;

                                        break;
                                    }

                                    case 1: {
                                        if (p.bounds.max.y + delta > 1 || p.bounds.min.y + delta < 0)
                                            break;

                                        candidate = new PartConstructor(p.bounds.copy());
                                        candidate.bounds.min.y += delta;
                                        candidate.bounds.max.y += delta;

                                        if (!p.tile().canReplacePart(p, candidate))
                                            break;

                                        p.bounds.min.y += delta;
                                        p.bounds.max.y += delta;

                                        break;
                                    }
                                    case 2: {
                                        if (p.bounds.max.z + delta > 1 || p.bounds.min.z + delta < 0)
                                            break;

                                        candidate = new PartConstructor(p.bounds.copy());
                                        candidate.bounds.min.z += delta;
                                        candidate.bounds.max.z += delta;

                                        if (!p.tile().canReplacePart(p, candidate))
                                            break;

                                        p.bounds.min.z += delta;
                                        p.bounds.max.z += delta;

                                        break;
                                    }

                                }

                                // Rounds each coordinate half up to hundredths so repeated 0.01
                                // steps don't drift: 0.30000000000000004 becomes floor(30.5) / 100
                                // = 0.3. This and the update also run when no case changed the
                                // bounds.
                                p.bounds.min.x = Math.floor(p.bounds.min.x * 100 + 0.5) / 100;
                                p.bounds.min.y = Math.floor(p.bounds.min.y * 100 + 0.5) / 100;
                                p.bounds.min.z = Math.floor(p.bounds.min.z * 100 + 0.5) / 100;
                                p.bounds.max.x = Math.floor(p.bounds.max.x * 100 + 0.5) / 100;
                                p.bounds.max.y = Math.floor(p.bounds.max.y * 100 + 0.5) / 100;
                                p.bounds.max.z = Math.floor(p.bounds.max.z * 100 + 0.5) / 100;

                                // A Bounds update carries the new box to clients.
                                p.applyUpdateType(PartConstructor.UpdateType.Bounds).sendDescUpdate();


                            } else if (type > 2 && type <= 5) {


                                // Rotation modes need no matching absorber; the step is 1, or 3
                                // when func_70093_af is true, added to rotX, rotY or rotZ with no
                                // range check or rounding.
                                float dw = ServerKeyChecker.dwheels.get(player.func_70005_c_());
                                double steps = player.func_70093_af() ? 3 : 1;
                                double delta = dw > 0 ? steps : -steps;

                                switch (type) {

                                    case 3: {

                                        p.rotX += delta;
                                        break;
                                    }

                                    case 4: {
                                        p.rotY += delta;
                                        break;
                                    }
                                    case 5: {
                                        p.rotZ += delta;
                                        break;
                                    }
                                }

                                // Rotation modes send a Rotation update rather than a Bounds one.
                                p.applyUpdateType(PartConstructor.UpdateType.Rotation).sendDescUpdate();

                            } else if (type > 5 && type <= 11 && absorberMatches) {

                                // Resize modes move a single face, 6-8 the min face and 9-11 the
                                // max face of x, y or z, with delta worked out as for moves.
                                float dw = ServerKeyChecker.dwheels.get(player.func_70005_c_());
                                double steps = player.func_70093_af() ? 4 : 1;
                                double signedSteps = dw > 0 ? steps : -steps;
                                double delta = 0.01 * signedSteps;

                                // Volume before the change in the absorber's units: width times
                                // height times depth times ONE_BLOCK_PARTS, truncated to an int. A
                                // 0.5 by 1 by 1 part gives half of ONE_BLOCK_PARTS.
                                int partsBefore = (int) ((p.bounds.max.x - p.bounds.min.x) * (p.bounds.max.y - p.bounds.min.y) * (p.bounds.max.z - p.bounds.min.z) * ItemBlockAbsorber.ONE_BLOCK_PARTS);

                                PartConstructor candidate;

                                switch (type) {

                                    case 6: {

                                        // The min face must stay at least 0.01 below max and not
                                        // drop under 0: with min 0.5, max 0.51 and delta 0.01,
                                        // 0.52 > 0.51 refuses.
                                        if (p.bounds.min.x + delta + 0.01 > p.bounds.max.x || p.bounds.min.x + delta < 0)
                                            break;

                                        // Only the min face of the candidate moves, so its volume
                                        // differs from p's and reducedSuccessfully can price the
                                        // change.
                                        candidate = new PartConstructor(p.bounds.copy());
                                        candidate.bounds.min.x += delta;

                                        if (!p.tile().canReplacePart(p, candidate))
                                            break;
                                        // The absorber is charged or refunded only after the fit
                                        // check passes, so a refused fit costs nothing, and if the
                                        // absorber cannot settle the difference the face stays
                                        // put.
                                        if (!reducedSuccessfully(candidate, partsBefore, stack))
                                            break;

                                        // The real part changes only after both checks, keeping
                                        // its bounds in step with what was paid.
                                        p.bounds.min.x += delta;

                                        break;
                                    }

                                    case 7: {

                                        if (p.bounds.min.y + delta + 0.01 > p.bounds.max.y || p.bounds.min.y + delta < 0)
                                            break;

                                        candidate = new PartConstructor(p.bounds.copy());
                                        candidate.bounds.min.y += delta;

                                        if (!p.tile().canReplacePart(p, candidate))
                                            break;
                                        if (!reducedSuccessfully(candidate, partsBefore, stack))
                                            break;

                                        p.bounds.min.y += delta;

                                        break;
                                    }

                                    case 8: {

                                        if (p.bounds.min.z + delta + 0.01 > p.bounds.max.z || p.bounds.min.z + delta < 0)
                                            break;

                                        candidate = new PartConstructor(p.bounds.copy());
                                        candidate.bounds.min.z += delta;

                                        if (!p.tile().canReplacePart(p, candidate))
                                            break;
                                        if (!reducedSuccessfully(candidate, partsBefore, stack))
                                            break;

                                        p.bounds.min.z += delta;

                                        break;
                                    }

                                    case 9: {

                                        // Max faces follow the mirror rule: max must stay at least
                                        // 0.01 above min and not pass 1.
                                        if (p.bounds.max.x + delta - 0.01 < p.bounds.min.x || p.bounds.max.x + delta > 1)
                                            break;

                                        candidate = new PartConstructor(p.bounds.copy());
                                        candidate.bounds.max.x += delta;
                                        if (!p.tile().canReplacePart(p, candidate))
                                            break;
                                        if (!reducedSuccessfully(candidate, partsBefore, stack))
                                            break;

                                        p.bounds.max.x += delta;

                                        break;
                                    }

                                    case 10: {

                                        if (p.bounds.max.y + delta - 0.01 < p.bounds.min.y || p.bounds.max.y + delta > 1)
                                            break;

                                        candidate = new PartConstructor(p.bounds.copy());
                                        candidate.bounds.max.y += delta;
                                        if (!p.tile().canReplacePart(p, candidate))
                                            break;
                                        if (!reducedSuccessfully(candidate, partsBefore, stack))
                                            break;

                                        p.bounds.max.y += delta;

                                        break;
                                    }

                                    case 11: {

                                        if (p.bounds.max.z + delta - 0.01 < p.bounds.min.z || p.bounds.max.z + delta > 1)
                                            break;

                                        candidate = new PartConstructor(p.bounds.copy());
                                        candidate.bounds.max.z += delta;
                                        if (!p.tile().canReplacePart(p, candidate))
                                            break;
                                        if (!reducedSuccessfully(candidate, partsBefore, stack))
                                            break;

                                        p.bounds.max.z += delta;

                                        break;
                                    }

                                }

                                // Same rounding as for moves; the amount paid above was taken from
                                // the unrounded candidate.
                                p.bounds.min.x = Math.floor(p.bounds.min.x * 100 + 0.5) / 100;
                                p.bounds.min.y = Math.floor(p.bounds.min.y * 100 + 0.5) / 100;
                                p.bounds.min.z = Math.floor(p.bounds.min.z * 100 + 0.5) / 100;
                                p.bounds.max.x = Math.floor(p.bounds.max.x * 100 + 0.5) / 100;
                                p.bounds.max.y = Math.floor(p.bounds.max.y * 100 + 0.5) / 100;
                                p.bounds.max.z = Math.floor(p.bounds.max.z * 100 + 0.5) / 100;

                                // Sent even when a check refused the resize.
                                p.applyUpdateType(PartConstructor.UpdateType.Bounds).sendDescUpdate();

                            }


                        }
                    } else if (ServerKeyChecker.isGraveDown(player)) {

                        int type = ItemBlockAbsorber.operationTypes.get(player.func_70005_c_());
                        // The grave key jumps to the first mode of the next group: move to rotate
                        // (3), rotate to resize (6), resize back to move (0). A type of -1 goes to
                        // 3 and one above 11 to 6.
                        int next = type <= 2 ? 0 : type <= 5 ? 3 : 6;
                        if (type <= 5 && type > 2) {
                            next = 6;
                        } else if (type <= 2) {
                            next = 3;
                        } else if (type <= 11 && type > 5) {
                            next = 0;
                        }

                        // Stored and then sent in packet 1, as the Tab branch does.
                        ItemBlockAbsorber.operationTypes.put(player.func_70005_c_(), next);

                        new PacketCustom(ConstructorMod.instance, 1).writeInt(next).sendToPlayer(player);

                    } else if (ServerKeyChecker.isCtrlDownIgnoreOverstack(player)) {

                        // C and X only record copy or cut in managementTypes; nothing moves until
                        // Ctrl+V.
                        if (ServerKeyChecker.isCPressed(player)) { //copySubCommand (select the part first)
                            ItemPartManager.managementTypes.put(player.func_70005_c_(), 1);
                        } else if (ServerKeyChecker.isXPressed(player)) { //cutSubCommand (select the part first)
                            ItemPartManager.managementTypes.put(player.func_70005_c_(), 2);
                        } else if (ServerKeyChecker.isVPressed(player)) { //pasteSubCommand (select the block first)

                            // -1 when no copy or cut was recorded, which matches no case below, so
                            // V does nothing.
                            int type = ItemPartManager.managementTypes.containsKey(player.func_70005_c_()) ? ItemPartManager.managementTypes.get(player.func_70005_c_()) : -1;


                            // continue moves on to the next player, because this sits directly in
                            // the player loop.
                            if (ItemBlockAbsorber.curOperations.get(player.func_70005_c_()) == null || ItemBlockAbsorber.curOperations.get(player.func_70005_c_()).isEmpty())
                                continue;

                            switch (type) {
                                case 1: //copy

                                    // Paste runs only if every selected part sits in one block.
                                    if (partsAllInOneBlock(ItemBlockAbsorber.curOperations.get(player.func_70005_c_()))) {

                                        // Traces up to 5 blocks from the player; the target is the
                                        // block above the hit block, whichever face was hit.
                                        MovingObjectPosition mop = RayTracer.reTrace(player.field_70170_p, player, 5D);

                                        if(mop != null && mop.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
                                            int x = mop.field_72311_b;
                                            int y = mop.field_72312_c + 1;
                                            int z = mop.field_72309_d;

                                            // The copied parts keep their bounds inside the block
                                            // and are placed at the target.
                                            copyAndAddParts(ItemBlockAbsorber.curOperations.get(player.func_70005_c_()), new BlockCoord(x, y, z), player);
                                        }
                                    }

                                    break;
                                case 2: //cut
                                    if (partsAllInOneBlock(ItemBlockAbsorber.curOperations.get(player.func_70005_c_()))) {
                                        MovingObjectPosition mop = RayTracer.reTrace(player.field_70170_p, player, 5D);

                                        if(mop != null && mop.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
                                            int x = mop.field_72311_b;
                                            int y = mop.field_72312_c + 1;
                                            int z = mop.field_72309_d;

                                            // Cut moves the parts instead of duplicating them, and
                                            // cutAndAddParts also empties the selection.
                                            cutAndAddParts(ItemBlockAbsorber.curOperations.get(player.func_70005_c_()), new BlockCoord(x, y, z), player);
                                        }
                                    }

                                    break;
                            }

                        } else if(ServerKeyChecker.isNPressed(player)){

                            // Same empty-selection guard as paste; continue again skips to the
                            // next player.
                            if (ItemBlockAbsorber.curOperations.get(player.func_70005_c_()) == null || ItemBlockAbsorber.curOperations.get(player.func_70005_c_()).isEmpty())
                                continue;

                            if (partsAllInOneBlock(ItemBlockAbsorber.curOperations.get(player.func_70005_c_()))) {

                                MovingObjectPosition mop = RayTracer.reTrace(player.field_70170_p, player, 5D);

                                if(mop != null && mop.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
                                    int x = mop.field_72311_b;
                                    int y = mop.field_72312_c + 1;
                                    int z = mop.field_72309_d;

                                    // The ray-traced block is passed on;
                                    // canCentrallyRotateBoundsOfParts adds the turned parts at
                                    // that block.
                                    centrallyRotateBoundsOfParts(ItemBlockAbsorber.curOperations.get(player.func_70005_c_()), new BlockCoord(x, y, z), player);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * partsAfter - partsBefore is positive when the part grows and negative when it shrinks. Its
     * sign decides whether the absorber pays out or takes back voxels, and the result tells the
     * caller whether the change may go ahead.
     */
    private boolean reducedSuccessfully(PartConstructor p, int partsBefore, ItemStack stack){

        // Each volume is truncated to an int on its own, so the charge is the difference of two
        // truncated counts, not a truncated difference.
        int partsAfter = (int)((p.bounds.max.x - p.bounds.min.x) * (p.bounds.max.y - p.bounds.min.y) * (p.bounds.max.z - p.bounds.min.z) * ItemBlockAbsorber.ONE_BLOCK_PARTS);
        return ItemBlockAbsorber.reduceAbsorberParts(stack, partsAfter - partsBefore);
    }

    /**
     * Returns true for an empty list, and for any list whose parts all report the same x(), y()
     * and z() as the first.
     */
    private boolean partsAllInOneBlock(ArrayList<PartConstructor> parts){

        // These start values are overwritten by the first part before any comparison.
        int x = -1;
        int y = -1;
        int z = -1;

        for(int i = 0; i < parts.size(); i++){

            PartConstructor p = parts.get(i);

            if(i == 0){
                x = p.x();
                y = p.y();
                z = p.z();
            }
            else if(x != p.x() || y != p.y() || z != p.z()) return false;
        }

        return true;
    }

    /**
     * All checks pass only if every part fits at the target and its absorber can pay its full
     * voxel volume, so the copy loop never stops partway. Each part is paid for here as the loop
     * pays, from the absorber that holds the most at that point, and all is given back at the end,
     * so parts that draw on one absorber must fit its stock together. A part that cannot be copied
     * fails the whole set.
     */
    private boolean canAddParts(ArrayList<PartConstructor> parts, BlockCoord coord, EntityPlayer player){

        // getOrConvertTile may give null; a part then still passes if canPlacePart allows it at
        // coord.
        TileMultipart tile = TileMultipart.getOrConvertTile(player.field_70170_p, coord);
        boolean ok = true;
        IdentityHashMap<ItemStack, Integer> paid = new IdentityHashMap<ItemStack, Integer>();

        for(int i = 0; i < parts.size(); i++) {

            PartConstructor p = parts.get(i);
            // Cost of a full copy of the part in absorber units, the same formula as the resize
            // charge.
            int partsNeeded = (int) ((p.bounds.max.x - p.bounds.min.x) * (p.bounds.max.y - p.bounds.min.y) * (p.bounds.max.z - p.bounds.min.z) * ItemBlockAbsorber.ONE_BLOCK_PARTS);
            ItemStack absorber = ItemPartManager.getAbsorberForPart(player, p);

            // Each part is tested against the target as it is now, without the earlier parts of
            // the set in place. It fails only when neither the existing tile nor a fresh placement
            // accepts it.
            if (((tile == null || !tile.canAddPart(p)) && !TileMultipart.canPlacePart(player.field_70170_p, coord, p))) {
                ok = false;
                break;
            }

            // Paying here checks the absorber can cover this part while earlier parts of the set
            // stay deducted from it.
            if (absorber == null || !ItemBlockAbsorber.reduceAbsorberParts(absorber, partsNeeded)) {
                ok = false;
                break;
            }
            // IdentityHashMap keys by stack reference, so parts drawing on one stack add up under
            // one entry, which is refunded once.
            paid.put(absorber, partsNeeded + (paid.containsKey(absorber) ? paid.get(absorber) : 0));

            // isCopyable is tested after payment, so a non-copyable part's charge is already
            // recorded in paid and gets refunded.
            if(!p.isCopyable()){
                ok = false;
                break;
            }
        }

        // Refunds everything taken above, on success or failure, so absorbers leave this method as
        // they came; copyAndAddParts then charges for real.
        for (ItemStack absorber : paid.keySet()) ItemBlockAbsorber.addBlockPartsForAbsorber(absorber, paid.get(absorber));
        return ok;
    }

    /**
     * Checks fit, absorber presence and isCuttable for each part, but charges nothing, matching
     * cutAndAddParts, which moves parts instead of adding volume.
     */
    private boolean canCutAndAddParts(ArrayList<PartConstructor> parts, BlockCoord coord, EntityPlayer player){

        TileMultipart tile = TileMultipart.getOrConvertTile(player.field_70170_p, coord);
        boolean ok = true;

        for(int i = 0; i < parts.size(); i++){

            PartConstructor p = parts.get(i);

            if(((tile == null || !tile.canAddPart(p)) && !TileMultipart.canPlacePart(player.field_70170_p, coord, p))){
                ok = false;
                break;
            }

            if(ItemPartManager.getAbsorberForPart(player, p) == null){
                ok = false;
                break;
            }

            // A part that is not cuttable returns false at once; the other failures leave the loop
            // and return ok.
            if(!p.isCuttable()){
                return false;
            }
        }
        return ok;
    }

    /**
     * Places a copy of each selected part at coord and charges its volume from that part's
     * absorber; the originals stay where they are.
     */
    private boolean copyAndAddParts(ArrayList<PartConstructor> parts, BlockCoord coord, EntityPlayer player){

        // The dry run covers fit, copyability and payment for the whole set before anything is
        // placed.
        if(!canAddParts(parts, coord, player)) return false;

        for(int i = 0; i < parts.size(); i++) {

            PartConstructor original = parts.get(i);
            // Only the copy is added, so the selected original and its tile are untouched.
            PartConstructor p = original.copy();

            int partsNeeded = (int) ((p.bounds.max.x - p.bounds.min.x) * (p.bounds.max.y - p.bounds.min.y) * (p.bounds.max.z - p.bounds.min.z) * ItemBlockAbsorber.ONE_BLOCK_PARTS);

            // The real charge, made after canAddParts refunded its test payments.
            if (!ItemBlockAbsorber.reduceAbsorberParts(ItemPartManager.getAbsorberForPart(player, p), partsNeeded)) return false;

            TileMultipart.addPart(player.field_70170_p, coord, p);

            // Plays a sound at the centre of coord built from the part block's field_149762_H
            // values, the second raised to (v + 1) / 2 and the third scaled by 0.8.
            player.field_70170_p.func_72908_a(coord.x + 0.5D, coord.y + 0.5D, coord.z + 0.5D, p.getBlock().field_149762_H.func_150496_b(), (p.getBlock().field_149762_H.func_150497_c() + 1.0F) / 2.0F, p.getBlock().field_149762_H.func_150494_d() * 0.8F);

        }

        return true;
    }

    /**
     * Moves each selected part to coord by adding a copy there and removing the original, with no
     * absorber charge.
     */
    private boolean cutAndAddParts(ArrayList<PartConstructor> parts, BlockCoord coord, EntityPlayer player){

        if(!canCutAndAddParts(parts, coord, player)) return false;
        // onRemoved takes each moved part out of the selection list, so the loop walks a copy.
        parts = new ArrayList<PartConstructor>(parts);

        for(int i = 0; i < parts.size(); i++){

            PartConstructor original = parts.get(i);
            PartConstructor p = original.copy();

            // The copy is added at coord before the original is removed from its own tile.
            TileMultipart.addPart(player.field_70170_p, coord, p);

            player.field_70170_p.func_72908_a(coord.x + 0.5D, coord.y + 0.5D, coord.z + 0.5D, p.getBlock().field_149762_H.func_150496_b(), (p.getBlock().field_149762_H.func_150497_c() + 1.0F) / 2.0F, p.getBlock().field_149762_H.func_150494_d() * 0.8F);

            original.tile().remPart(original);
            // The selection becomes a new empty list and the mode -1, and packet 1 tells the
            // client. This runs on every pass, so after the loop both are cleared whatever the
            // part count.
            ItemBlockAbsorber.curOperations.put(player.func_70005_c_(), new ArrayList<PartConstructor>());
            ItemBlockAbsorber.operationTypes.put(player.func_70005_c_(), -1);
            new PacketCustom(ConstructorMod.instance, 1).writeInt(-1).sendToPlayer(player);
        }

        return true;
    }

    /**
     * Turns the parts a quarter about the vertical line through the block centre: a point (x, z)
     * goes to (z, 1 - x), and y is unchanged. The check method removes the originals and adds
     * turned copies; this loop then turns the bounds of each part still in parts.
     */
    private boolean centrallyRotateBoundsOfParts(ArrayList<PartConstructor> parts, BlockCoord coord, EntityPlayer player){

        if(!canCentrallyRotateBoundsOfParts(parts, coord, player)) return false;

        for(int i = 0; i < parts.size(); i++){

            PartConstructor real = parts.get(i);
            PartConstructor copy = real.copy();

            //small swap
            double minX = copy.bounds.min.z;
            // minX and maxX hold the old z range, which becomes the new x range.
            double maxX = copy.bounds.max.z;

            copy.bounds.min.z = copy.bounds.min.x;
            copy.bounds.max.z = copy.bounds.max.x;

            copy.bounds.min.x = minX;
            copy.bounds.max.x = maxX;

            //mirror
            double minZ = 1 - copy.bounds.max.z;
            // Mirroring z about 0.5 completes the quarter turn: x 0 to 0.25 and z 0.5 to 1 end as
            // x 0.5 to 1 and z 0.75 to 1.
            double maxZ = 1 - copy.bounds.min.z;

            copy.bounds.max.z = maxZ;
            copy.bounds.min.z = minZ;

            // The bounds are copied into the real part, so it doesn't share the copy's bounds
            // object.
            real.bounds = copy.bounds.copy();

            // Each turned part sends its own Bounds update.
            real.applyUpdateType(PartConstructor.UpdateType.Bounds).sendDescUpdate();

        }

        return true;
    }

    /**
     * Besides checking, this method moves the parts: it removes every original from its tile and
     * adds turned copies at coord, and they stay even when ok is false. It returns false without
     * touching the world only if the parts span blocks or one is not copyable.
     */
    private boolean canCentrallyRotateBoundsOfParts(ArrayList<PartConstructor> parts, BlockCoord coord, EntityPlayer player){

        if(!partsAllInOneBlock(parts)) return false;
        // onRemoved takes each removed part out of the selection list, so the loops walk a copy.
        parts = new ArrayList<PartConstructor>(parts);

        boolean ok = true;

        // Copies are made and every part's copyability is confirmed before any original is
        // removed, so a false return in that loop leaves the world unchanged.
        ArrayList<PartConstructor> copies = new ArrayList<PartConstructor>();

        for(int i = 0; i < parts.size(); i++){
            PartConstructor real = parts.get(i);
            if(!real.isCopyable()) return false;
            copies.add(real.copy());
        }

        // All originals are removed before any fit test, so their old space counts as free when
        // the turned copies are tested.
        for(int i = 0; i < parts.size(); i++) {

            PartConstructor real = parts.get(i);

            real.tile().remPart(real);
        }

        for(int i = 0; i < copies.size(); i++){

            // Turned in place, so the turned copy is both tested and re-added.
            PartConstructor copy = copies.get(i);

            //small swap
            double minX = copy.bounds.min.z;
            // The same swap and mirror as in centrallyRotateBoundsOfParts, applied to the copy.
            double maxX = copy.bounds.max.z;

            copy.bounds.min.z = copy.bounds.min.x;
            copy.bounds.max.z = copy.bounds.max.x;

            copy.bounds.min.x = minX;
            copy.bounds.max.x = maxX;

            //mirror
            double minZ = 1 - copy.bounds.max.z;
            double maxZ = 1 - copy.bounds.min.z;

            copy.bounds.max.z = maxZ;
            copy.bounds.min.z = minZ;

            // The fit test checks the turned copy at coord.
            TileMultipart tile = TileMultipart.getTile(player.field_70170_p, coord);

            // With no tile at coord the copy is tested by canPlacePart, otherwise by the tile's
            // canAddPart; a failure only clears ok and the loop goes on.
            if(tile == null){

                if(!TileMultipart.canPlacePart(player.field_70170_p, coord, copy)){
                    ok = false;
                }

            }
            else {

                if (!tile.canAddPart(copy)){
                    ok = false;
                }
            }

        }

        // The copies are always re-added, whether or not they fit.
        for(int i = 0; i < copies.size(); i++){
            // Each turned copy goes to coord, the block from the caller's ray trace.
            TileMultipart.addPart(player.field_70170_p, coord, copies.get(i));
        }

        // ok is false if any turned copy failed its fit test; the caller then returns before its
        // own turning loop.
        return ok;
    }

}
