/*
 * A multipart part that draws a chosen block's textures scaled into a sub-block cuboid, with its
 * own rotation, material and a red selection outline. save writes its state (bounds, block and
 * meta, rotations, red flag) to NBT, and load restores it key by key. readDesc passes packets back
 * through load, so writeDesc can send only the keys named in the pending update list and the
 * client keeps the rest. activate handles clicks by modifier key: it confirms, rotates, toggles
 * membership in the per-player ItemBlockAbsorber selections, or removes the part and credits its
 * volume to an absorber. The static redBoundsParts list links rendering, update and removal.
 */
package landevio.constructor.multipart.parts;

import codechicken.lib.data.MCDataInput;
import codechicken.lib.data.MCDataOutput;
import codechicken.lib.packet.PacketCustom;
import codechicken.lib.render.RenderUtils;
import codechicken.lib.vec.BlockCoord;
import codechicken.lib.vec.Cuboid6;
import codechicken.lib.vec.Vector3;
import codechicken.multipart.minecraft.McBlockPart;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

import landevio.constructor.ConstructorMod;
import landevio.constructor.client.tick.RenderTickHandler;
import landevio.constructor.items.ItemBlockAbsorber;
import landevio.constructor.items.ItemPartManager;
import landevio.constructor.multipart.ICopyablePart;
import landevio.core.client.tick.ClientTickHandler;
import landevio.core.server.ServerKeyChecker;
import landevio.lib.util.chat.ChatUtils;
import landevio.lib.util.render.RenderBlockUtils;

public class PartConstructor extends McBlockPart implements ICopyablePart{

    /**
     * Pending update type numbers for the next writeDesc, cleared after every write. writeDesc
     * treats an empty list the same as FULL.
     */
    private ArrayList<Integer> updateTypesToApply =new ArrayList<Integer>();

    /**
     * Queues a type and returns this, so a call can chain into sendDescUpdate. Duplicates are
     * skipped, and once FULL is queued nothing else is added, because FULL already sends every
     * key.
     */
    public PartConstructor applyUpdateType(UpdateType type){
        if(!updateTypesToApply.contains(type.type()) && !updateTypesToApply.contains(UpdateType.FULL.type())) updateTypesToApply.add(type.type());
        return this;
    }

    /**
     * The type values are what the pending list stores and writeDesc reads back.
     * Keep the numbers stable.
     */
    public static enum UpdateType{
        /**
         * Bounds covers the six bounds keys, RedBounds the outline flag, BlockData the block id
         * and meta, and Rotation the three rotation keys. FULL writes everything through save.
         */
        FULL(0),Bounds(1),RedBounds(2),BlockData(3),Rotation(4);
        private int type;

        UpdateType(int type){
            this.type=type;
        }

        public int type(){
            return type;
        }
    }

    /**
     * A cube 0.2 wide on each axis, centred in the cell, which is 0.008 of a block's volume. New
     * parts start at this size, and onPlaceRequested charges for it.
     */
    public static final Cuboid6 boundsDefault = new Cuboid6(0.4D, 0.4D, 0.4D, 0.6D, 0.6D, 0.6D);

    /**
     * Starts as a copy, so changing one part's bounds in place (load, the rotate click) never
     * alters boundsDefault.
     */
    public Cuboid6 bounds = boundsDefault.copy();

    /**
     * Angles in degrees. renderDynamic applies them about the block centre in X, then Y, then Z
     * order. They do not affect the collision or occlusion boxes.
     */
    public double rotX=0D;
    public double rotY=0D;
    public double rotZ=0D;

    /**
     * Shows the part as selected with a red outline. update resets it on the server side once the
     * part is no longer in redBoundsParts.
     */
    public boolean redBounds =false;

    /**
     * Null until a constructor or load sets it. getBlock falls back to a fixed block in that case,
     * but the other methods read this field directly.
     */
    public Block block;
    /**
     * Passed with block when the face icons are looked up, and compared with an absorber's stored
     * meta in activate.
     */
    public int blockMeta;

    /**
     * Incremented once per update call. It is not saved, so it restarts at zero after a load.
     */
    public long ticks;

    /**
     * Leaves block null and bounds at the default copy. load fills any field whose key is present.
     */
    public PartConstructor(){
    }

    /**
     * Keeps the given cuboid object itself, not a copy, so later in-place changes show through
     * both references.
     */
    public PartConstructor(Cuboid6 bounds){
        this.bounds=bounds;
    }

    /**
     * Gives the part default bounds and the given material. onPlaceRequested and copy create parts
     * this way.
     */
    public PartConstructor(Block b, int meta){
        block=b;
        blockMeta=meta;
    }

    @Override
    public Block getBlock() {
        // Never returns null, so sound and icon lookups still work before block is set.
        return block != null ? block : Blocks.field_150484_ah;
    }

    /**
     * No item drops. Removal through the alt-click in activate credits an absorber instead.
     */
    public Iterable<ItemStack> getDrops() {
        return Arrays.asList();
    }

    public Cuboid6 getBounds() {
        return bounds;
    }

    public String getType() {
        return "rs:constructor";
    }
    /**
     * Collision and occlusion both use the one unrotated cuboid. The rotX to rotZ angles only
     * change how the part is drawn.
     */
    public Iterable<Cuboid6> getCollisionBoxes() {
        return Arrays.asList(getBounds());
    }

    public Iterable<Cuboid6> getOcclusionBoxes() {
        return Arrays.asList(getBounds());
    }
    @Override
    public void save(NBTTagCompound nbt) {
        // Every field goes under an RS key. load and the partial branch of writeDesc use the same
        // key names, so renaming a key means changing all three places.
        super.save(nbt);
        nbt.func_74780_a("RSBoundsMinX", bounds.min.x);
        nbt.func_74780_a("RSBoundsMinY", bounds.min.y);
        nbt.func_74780_a("RSBoundsMinZ", bounds.min.z);
        nbt.func_74780_a("RSBoundsMaxX", bounds.max.x);
        nbt.func_74780_a("RSBoundsMaxY", bounds.max.y);
        nbt.func_74780_a("RSBoundsMaxZ", bounds.max.z);
        // The block is stored as the int from Block.func_149682_b, and load turns it back with
        // Block.func_149729_e.
        nbt.func_74768_a("RSBlockID", Block.func_149682_b(block));
        nbt.func_74768_a("RSBlockMeta", blockMeta);
        nbt.func_74780_a("RSRotX",rotX);
        nbt.func_74780_a("RSRotY",rotY);
        nbt.func_74780_a("RSRotZ",rotZ);
        // The red flag is part of the full save, so a FULL description also carries the selection
        // outline to clients.
        nbt.func_74757_a("RSRedBounds", redBounds);
    }
    @Override
    public void load(NBTTagCompound nbt) {
        // A field changes only when its key is present. This lets a partial tag from writeDesc
        // update just those fields. bounds is changed in place rather than replaced.
        super.load(nbt);
        if (nbt.func_74764_b("RSBoundsMinX")) bounds.min.x = nbt.func_74769_h("RSBoundsMinX");
        if (nbt.func_74764_b("RSBoundsMinY")) bounds.min.y = nbt.func_74769_h("RSBoundsMinY");
        if (nbt.func_74764_b("RSBoundsMinZ")) bounds.min.z = nbt.func_74769_h("RSBoundsMinZ");
        if (nbt.func_74764_b("RSBoundsMaxX")) bounds.max.x = nbt.func_74769_h("RSBoundsMaxX");
        if (nbt.func_74764_b("RSBoundsMaxY")) bounds.max.y = nbt.func_74769_h("RSBoundsMaxY");
        if (nbt.func_74764_b("RSBoundsMaxZ")) bounds.max.z = nbt.func_74769_h("RSBoundsMaxZ");
        if (nbt.func_74764_b("RSBlockID")) this.block = Block.func_149729_e(nbt.func_74762_e("RSBlockID"));
        if (nbt.func_74764_b("RSBlockMeta")) this.blockMeta = nbt.func_74762_e("RSBlockMeta");
        if (nbt.func_74764_b("RSRotX")) this.rotX = nbt.func_74769_h("RSRotX");
        if (nbt.func_74764_b("RSRotY")) this.rotY = nbt.func_74769_h("RSRotY");
        if (nbt.func_74764_b("RSRotZ")) this.rotZ = nbt.func_74769_h("RSRotZ");
        if (nbt.func_74764_b("RSRedBounds")) this.redBounds = nbt.func_74767_n("RSRedBounds");
    }


    /**
     * Makes a default-sized part from the held absorber's stored block and meta if the absorber
     * can pay for it, and otherwise returns null.
     */
    public static PartConstructor onPlaceRequested(World world, BlockCoord pos, MovingObjectPosition hit, ItemStack heldPartBlock){
        // Calculate number of parts required:
        int numberReq = (int)((boundsDefault.max.x - boundsDefault.min.x) * (boundsDefault.max.y - boundsDefault.min.y) * (boundsDefault.max.z - boundsDefault.min.z) * ItemBlockAbsorber.ONE_BLOCK_PARTS);

        // Only when reduceAbsorberParts reports success is a part built. The material comes from
        // the block and meta keys of the held stack's tag.
        if(ItemBlockAbsorber.reduceAbsorberParts(heldPartBlock, numberReq)){
            return new PartConstructor(Block.func_149729_e(heldPartBlock.field_77990_d.func_74762_e("block")), heldPartBlock.field_77990_d.func_74762_e("meta"));
        }

        return null;
    }
    @SideOnly(Side.CLIENT)
    public boolean renderStatic(Vector3 pos, int pass) {
        return false;
    }

    /**
     * Shared list of parts currently outlined. renderDynamic adds to it for flagged parts, the
     * ctrl select toggle adds and removes, and onRemoved removes. update uses it to clear stale
     * red flags.
     */
    public static ArrayList<PartConstructor> redBoundsParts=new ArrayList<PartConstructor>();
    @SideOnly(Side.CLIENT)
    public void renderDynamic(Vector3 pos, float frame, int pass) {
        // Everything is drawn relative to the part's block corner. The outer push and pop restore
        // the matrix for whatever is drawn next.
        GL11.glPushMatrix();
        GL11.glTranslated(pos.x, pos.y, pos.z);

        if(redBounds){

            // Arrows appear only while constructorOpType is not -1. -1 is also the value the
            // server sends in packet 1 when a selection empties.
            if(RenderTickHandler.constructorOpType!=-1){
                renderArrows();
            }

            // This runs every frame, and the contains check keeps the part from being listed
            // twice.
            if(!redBoundsParts.contains(this))redBoundsParts.add(this);

            GL11.glPushMatrix();
            GL11.glColor4f(1.0f, 0.0f, 0.0f, 1.0f);
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glLineWidth(3f);
            // The outline is drawn on a copy grown by 0.01, so it sits just outside the faces and
            // bounds itself is not changed.
            RenderUtils.drawCuboidOutline(getBounds().copy().expand(0.01F));
            // The colour is reset to white so the block faces drawn next are not tinted red.
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            GL11.glPopMatrix();
        }else if(redBoundsParts.contains(this)){
            redBoundsParts.remove(this);
        }

        // Faces are drawn only in the render pass the block reports, so each part's faces are
        // drawn once per frame, not once per pass.
        if(pass==block.func_149701_w()) {
            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glEnable(GL11.GL_BLEND);
            // The rotation pivot is the block centre: translate to 0.5, rotate about X, Y and Z,
            // then translate back.
            GL11.glTranslated(0.5, 0.5, 0.5);
            GL11.glRotated(rotX, 1, 0, 0);
            GL11.glRotated(rotY, 0, 1, 0);
            GL11.glRotated(rotZ, 0, 0, 1);
            GL11.glTranslated(-0.5, -0.5, -0.5);

            // Moves to the cuboid's centre and scales by its size on each axis. For the default
            // 0.4 to 0.6 cube, that is a move to 0.5 and a scale of 0.2.
            GL11.glTranslated(((bounds.max.x-bounds.min.x)/2)+bounds.min.x, ((bounds.max.y-bounds.min.y)/2)+bounds.min.y, ((bounds.max.z-bounds.min.z)/2)+bounds.min.z);
            GL11.glScaled(bounds.max.x-bounds.min.x, bounds.max.y-bounds.min.y, bounds.max.z-bounds.min.z);

            // A new renderer is made on each call and set up from block before the faces are
            // drawn.
            RenderBlocks renderBlocks=new RenderBlocks();
            renderBlocks.func_147775_a(block);

            // Binds the block texture sheet that the icons below come from.
            Minecraft.func_71410_x().field_71446_o.func_110577_a(TextureMap.field_110575_b);

            // Each of the six sides gets the icon the block gives for that side and blockMeta, so
            // the part looks like its source block.
            RenderBlockUtils.drawFaces(renderBlocks, null, getBlock().func_149691_a(0, blockMeta), getBlock().func_149691_a(1, blockMeta), getBlock().func_149691_a(2, blockMeta), getBlock().func_149691_a(3, blockMeta), getBlock().func_149691_a(4, blockMeta), getBlock().func_149691_a(5, blockMeta), true);

        }
        GL11.glPopMatrix();
    }
    @Override
    public void update() {
        super.update();

        // On the server side, taking a part out of redBoundsParts (deselect, onRemoved) turns its
        // flag off at its next update.
        if(!world().field_72995_K && !redBoundsParts.contains(this)) redBounds=false;

        this.ticks += 1L;

    }

    /**
     * The packet tag goes through load, so a partial tag changes only the fields it carries.
     */
    public void readDesc(MCDataInput in) {
        NBTTagCompound tag = in.readNBTTagCompound();
        load(tag);
    }



    /**
     * With FULL queued, or nothing queued, the whole save is sent. Otherwise only the key groups
     * of the queued types are sent. The queue is cleared either way, so each applyUpdateType call
     * affects only the next packet.
     */
    public void writeDesc(MCDataOutput out) {
        NBTTagCompound nbt=new NBTTagCompound();
        if(updateTypesToApply.contains(UpdateType.FULL.type()) || updateTypesToApply.isEmpty()){
            save(nbt);
            out.writeNBTTagCompound(nbt);
            updateTypesToApply.clear();
        }else{
            // Example: with Bounds and Rotation queued, the tag holds the six bounds keys and the
            // three rotation keys and nothing else, so load leaves block, meta and the red flag as
            // they were.
            if(updateTypesToApply.contains(UpdateType.Bounds.type())){
                nbt.func_74780_a("RSBoundsMinX", bounds.min.x);
                nbt.func_74780_a("RSBoundsMinY", bounds.min.y);
                nbt.func_74780_a("RSBoundsMinZ", bounds.min.z);
                nbt.func_74780_a("RSBoundsMaxX", bounds.max.x);
                nbt.func_74780_a("RSBoundsMaxY", bounds.max.y);
                nbt.func_74780_a("RSBoundsMaxZ", bounds.max.z);
            }
            if(updateTypesToApply.contains(UpdateType.Rotation.type())){
                nbt.func_74780_a("RSRotX", rotX);
                nbt.func_74780_a("RSRotY", rotY);
                nbt.func_74780_a("RSRotZ", rotZ);
            }
            if(updateTypesToApply.contains(UpdateType.BlockData.type())){
                nbt.func_74768_a("RSBlockID", Block.func_149682_b(block));
                nbt.func_74768_a("RSBlockMeta", blockMeta);
            }
            if(updateTypesToApply.contains(UpdateType.RedBounds.type())){
                nbt.func_74757_a("RSRedBounds", redBounds);
            }

            updateTypesToApply.clear();
            out.writeNBTTagCompound(nbt);
        }
    }

    /**
     * Only the first matching branch runs: client ctrl, right alt (on the server without ctrl),
     * server ctrl, server alt, then client alt. It always returns true, so the click counts as
     * handled even when nothing happens.
     */
    public boolean activate(EntityPlayer player, MovingObjectPosition hit, ItemStack item) {
        // Client half of the ctrl-click. It checks the material and then calls hackKeyBinds(true).
        // The selection itself changes only in the server ctrl branch below.
        if(player.field_70170_p.field_72995_K && ClientTickHandler.ctrlPressedIgnoreOverstack){
            //CONFIRM SELECT
            if(item!=null && (item.func_77973_b() instanceof ItemBlockAbsorber || (item.func_77973_b() instanceof ItemPartManager))){
                // A part manager is swapped for the absorber it gives for this part. If that is
                // null, the check on the next line ends the click.
                if(item.func_77973_b() instanceof ItemPartManager) item = ItemPartManager.getAbsorberForPart(player, this);
                // The stack needs a tag with block and meta keys equal to this part's block and
                // blockMeta. Any mismatch returns at once.
                if(item==null || !item.func_77942_o() || !item.field_77990_d.func_74764_b("block") || !item.field_77990_d.func_74764_b("meta") || !(this.block==Block.func_149729_e(item.field_77990_d.func_74762_e("block"))) || !(this.blockMeta==item.field_77990_d.func_74762_e("meta"))) return true;//material doesn't match
                ClientTickHandler.hackKeyBinds(true);
            }
        }else if(player.field_70170_p.field_72995_K ? ClientTickHandler.rAltPressedIgnoreOverstack : ServerKeyChecker.isRAltDownIgnoreOverstack(player) && !ServerKeyChecker.isCtrlDownIgnoreOverstack(player)){
            //rotate
            double minX = bounds.min.z;
            // Turns the cuboid a quarter turn about the vertical axis through the cell centre. The
            // x and z ranges swap, then the new z range is mirrored to 1-max..1-min. Example: x
            // 0.1..0.3 with z 0.5..0.9 becomes x 0.5..0.9 with z 0.7..0.9, and y is unchanged.
            double maxX = bounds.max.z;
            bounds.min.z = bounds.min.x;
            bounds.max.z = bounds.max.x;
            bounds.min.x = minX;
            bounds.max.x = maxX;
            double minZ = 1 - bounds.max.z;
            double maxZ = 1 - bounds.min.z;
            bounds.max.z = maxZ;
            bounds.min.z = minZ;
            // The client changes its own copy at once. The server queues only the Bounds group, so
            // clients receive the six new values through writeDesc.
            if(!player.field_70170_p.field_72995_K) applyUpdateType(UpdateType.Bounds).sendDescUpdate();
        }else if(!player.field_70170_p.field_72995_K && ServerKeyChecker.isCtrlDownIgnoreOverstack(player)){
            //toggle select
            if(item!=null && (item.func_77973_b() instanceof ItemBlockAbsorber || (item.func_77973_b() instanceof ItemPartManager))){
                if(item.func_77973_b() instanceof ItemPartManager) item = ItemPartManager.getAbsorberForPart(player, this);
                // Same material rule as the client branch. Nothing is selected unless the
                // absorber's block and meta match.
                if(item==null || !item.func_77942_o() || !item.field_77990_d.func_74764_b("block") || !item.field_77990_d.func_74764_b("meta") || !(this.block==Block.func_149729_e(item.field_77990_d.func_74762_e("block"))) || !(this.blockMeta==item.field_77990_d.func_74762_e("meta"))) return true;//material doesn't match
                // Selections are kept per player name in ItemBlockAbsorber.curOperations. A player
                // with no entry starts with an empty list.
                ArrayList<PartConstructor> operations = ItemBlockAbsorber.curOperations.get(player.func_70005_c_());
                if(operations==null)operations=new ArrayList<PartConstructor>();
                // Not yet selected: the part is added, the player's operation type becomes 0,
                // packet 1 tells the client 0, and the part is flagged and listed for the outline.
                if(!operations.contains(this)) {
                    operations.add(this);
                    ItemBlockAbsorber.curOperations.put(player.func_70005_c_(), operations);
                    ItemBlockAbsorber.operationTypes.put(player.func_70005_c_(), 0);
                    new PacketCustom(ConstructorMod.instance, 1).writeInt(0).sendToPlayer(player);
                    this.redBounds=true;
                    redBoundsParts.add(this);
                }else {
                    // Already selected: the part is removed. Only when the list becomes empty is
                    // the type set to -1 and the client told -1.
                    operations.remove(this);
                    ItemBlockAbsorber.curOperations.put(player.func_70005_c_(), operations);
                    if(operations.isEmpty()) {
                        ItemBlockAbsorber.operationTypes.put(player.func_70005_c_(), -1);
                        new PacketCustom(ConstructorMod.instance, 1).writeInt(-1).sendToPlayer(player);
                    }
                    this.redBounds=false;
                    redBoundsParts.remove(this);
                }
                // Sends every key, including the changed red flag.
                applyUpdateType(UpdateType.FULL).sendDescUpdate();
            }
        }else if(!player.field_70170_p.field_72995_K && ServerKeyChecker.isAltDownIgnoreOverstack(player)){
            //delete
            int partsHeld = (int)((bounds.max.x - bounds.min.x) * (bounds.max.y - bounds.min.y) * (bounds.max.z - bounds.min.z) * ItemBlockAbsorber.ONE_BLOCK_PARTS);
            // partsHeld is this part's volume times ONE_BLOCK_PARTS, truncated. A full 0..1 cube
            // gives exactly ONE_BLOCK_PARTS, and the default 0.2 cube gives about 0.008 of it.
            if(item!=null && (item.func_77973_b() instanceof ItemBlockAbsorber || (item.func_77973_b() instanceof ItemPartManager))){
                if(item.func_77973_b() instanceof ItemPartManager) item = ItemPartManager.getAbsorberForPart(player, this);
                if(item==null)return true;//no absorber found
                // The absorber must hold this part's material, compared through getBlock, so a
                // null block is compared as the fallback block.
                if(!(ItemBlockAbsorber.getAbsorberBlock(item)==getBlock() && ItemBlockAbsorber.getAbsorberMetadata(item)==blockMeta))return true;//material doesn't match
                // Plays the block's sound at the cell centre. The last two arguments are derived
                // from the block's sound values as (a+1)/2 and b*0.8.
                world().func_72908_a(x() + 0.5, y() + 0.5, z() + 0.5, getBlock().field_149762_H.func_150495_a(), (getBlock().field_149762_H.func_150497_c() + 1.0F) / 2.0F, getBlock().field_149762_H.func_150494_d() * 0.8F);
                // The absorber is credited before the part leaves its tile, and only when the
                // branch has not already returned on a missing absorber or a material mismatch.
                ItemBlockAbsorber.addBlockPartsForAbsorber(item, partsHeld);
                tile().remPart(this);
            }
        }else if(player.field_70170_p.field_72995_K && ClientTickHandler.altPressedIgnoreOverstack){
            //delete, client side
            int partsHeld = (int)((bounds.max.x - bounds.min.x) * (bounds.max.y - bounds.min.y) * (bounds.max.z - bounds.min.z) * ItemBlockAbsorber.ONE_BLOCK_PARTS);
            // Client copy of the delete branch. It credits the local absorber stack with the same
            // partsHeld, but it neither removes the part nor plays a sound.
            if(item!=null && (item.func_77973_b() instanceof ItemBlockAbsorber || (item.func_77973_b() instanceof ItemPartManager))){
                if(item.func_77973_b() instanceof ItemPartManager) item = ItemPartManager.getAbsorberForPart(player, this);
                if(item==null)return true;//no absorber found
                if(!(ItemBlockAbsorber.getAbsorberBlock(item)==getBlock() && ItemBlockAbsorber.getAbsorberMetadata(item)==blockMeta))return true;//material doesn't match
                ItemBlockAbsorber.addBlockPartsForAbsorber(item, partsHeld);
            }
        }
        return true;
    }


    @Override
    public boolean isCopyable(){
        // Every part of this type reports that it can be copied and cut. copy below gives the
        // state a copy carries.
        return true;
    }

    @Override
    public boolean isCuttable(){
        return true;
    }



    /**
     * Drops this part from the outlined parts, so Ctrl+Tab never updates a removed part, and, on the
     * server, from the first online player's selection that holds it, then stops. When that
     * selection becomes empty, the player is told operation -1.
     */
    @Override
    public void onRemoved() {
        super.onRemoved();
        redBoundsParts.remove(this);
        // The selections are the server's, and a client of a remote server has no MinecraftServer.
        if (world().field_72995_K) return;
        // Walks the server's online player list by index and checks each player's selection under
        // their name.
        for (int i = 0; i < MinecraftServer.func_71276_C().func_71203_ab().field_72404_b.size(); ++i) {
            EntityPlayer player = (EntityPlayer) MinecraftServer.func_71276_C().func_71203_ab().field_72404_b.get(i);
            if (ItemBlockAbsorber.curOperations.containsKey(player.func_70005_c_())) {
                ArrayList<PartConstructor> parts = ItemBlockAbsorber.curOperations.get(player.func_70005_c_());
                if (parts.contains(this)) {
                    parts.remove(this);

                    // Puts the same list object back under the player's name.
                    ItemBlockAbsorber.curOperations.put(player.func_70005_c_(), parts);
                    if (parts.isEmpty()) {
                        ItemBlockAbsorber.operationTypes.put(player.func_70005_c_(), -1);

                        new PacketCustom(ConstructorMod.instance, 1).writeInt(-1).sendToPlayer(player);
                    }
                    break;
                }
            }
        }
    }



    @Override
    public PartConstructor copy(){
        // Copies the material, the bounds (as a new Cuboid6) and the rotation. redBounds stays
        // false and ticks starts at 0, so a copy never starts out selected.
        PartConstructor part = new PartConstructor(block, blockMeta);
        part.bounds = bounds.copy();
        part.rotX = rotX;
        part.rotY = rotY;
        part.rotZ = rotZ;
        return part;
    }

    /**
     * Draws 0.2-scaled textured quads beside the cuboid according to constructorOpType. Types 0,
     * 3, 6 and 9 draw four quads, types 1, 4, 7 and 10 draw one, and any other value draws
     * nothing. Cull is disabled for each quad so both of its sides show.
     */
    private void renderArrows(){
        if(RenderTickHandler.constructorOpType==0 || RenderTickHandler.constructorOpType==3 || RenderTickHandler.constructorOpType==6 || RenderTickHandler.constructorOpType==9) {
            //rotate bounds minX
            GL11.glPushMatrix();
            GL11.glDisable(GL11.GL_CULL_FACE);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glDisable(GL11.GL_LIGHTING);
            // Placed 0.2 before min x (the quad's width at 0.2 scale) and 0.1 below the y centre
            // (half its height), at the z centre, so the quad is centred vertically against that
            // side.
            GL11.glTranslated(bounds.min.x-0.2F,bounds.min.y + ((bounds.max.y - bounds.min.y) / 2) - 0.1F, bounds.min.z+ ((bounds.max.z - bounds.min.z) / 2));
            GL11.glScalef(0.2F, 0.2F, 0.2F);
            Minecraft.func_71410_x().field_71446_o.func_110577_a(new ResourceLocation(ConstructorMod.MOD_ID.toLowerCase(), "textures/misc/obj.png"));

            float minU = 0.01171875F;
            float minV = 0.046875F;
            float maxU = 0.08203125F;
            float maxV = 0.08203125F;

            GL11.glBegin(GL11.GL_QUADS);
            GL11.glTexCoord2f(minU, minV);
            GL11.glVertex2f(0F, 0F);
            GL11.glTexCoord2f(maxU, minV);
            GL11.glVertex2f(1F, 0F);
            GL11.glTexCoord2f(maxU, maxV);
            GL11.glVertex2f(1F, 1F);
            GL11.glTexCoord2f(minU, maxV);
            GL11.glVertex2f(0F, 1F);
            GL11.glEnd();

            // Cull, blend and lighting are re-enabled before each pop, because glPushMatrix saves
            // only the matrix and not these states.
            GL11.glEnable(GL11.GL_CULL_FACE);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glPopMatrix();

            //rotate bounds minX, turned 90 degrees around X
            GL11.glPushMatrix();
            GL11.glDisable(GL11.GL_CULL_FACE);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glTranslated(bounds.min.x-0.2F,bounds.min.y + ((bounds.max.y - bounds.min.y) / 2) - 0.1F, bounds.min.z+ ((bounds.max.z - bounds.min.z) / 2));
            GL11.glScalef(0.2F, 0.2F, 0.2F);
            // Turns the quad 90 degrees about the x axis through its mid-height (y 0.5 in quad
            // units). This gives a second quad perpendicular to the first at the same spot.
            GL11.glTranslatef(0F,0.5F,0F);
            GL11.glRotatef(90F, 1F, 0F, 0F);
            GL11.glTranslatef(0F,-0.5F,0F);
            ChatUtils.sendMsg(Minecraft.func_71410_x().field_71439_g, Minecraft.func_71410_x().field_71439_g.field_70125_A+"");
            Minecraft.func_71410_x().field_71446_o.func_110577_a(new ResourceLocation(ConstructorMod.MOD_ID.toLowerCase(), "textures/misc/obj.png"));

            minU = 0.01171875F;
            minV = 0.046875F;
            maxU = 0.08203125F;
            maxV = 0.08203125F;

            GL11.glBegin(GL11.GL_QUADS);
            GL11.glTexCoord2f(minU, minV);
            GL11.glVertex2f(0F, 0F);
            GL11.glTexCoord2f(maxU, minV);
            GL11.glVertex2f(1F, 0F);
            GL11.glTexCoord2f(maxU, maxV);
            GL11.glVertex2f(1F, 1F);
            GL11.glTexCoord2f(minU, maxV);
            GL11.glVertex2f(0F, 1F);
            GL11.glEnd();

            GL11.glEnable(GL11.GL_CULL_FACE);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glPopMatrix();

            //rotate bounds maxX
            GL11.glPushMatrix();
            GL11.glDisable(GL11.GL_CULL_FACE);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glDisable(GL11.GL_LIGHTING);
            // Starts at max x, so this quad lies just past the cuboid on that side, 0.2 wide.
            GL11.glTranslated(bounds.max.x,bounds.min.y + ((bounds.max.y - bounds.min.y) / 2) - 0.1F, bounds.min.z+ ((bounds.max.z - bounds.min.z) / 2));
            GL11.glScalef(0.2F, 0.2F, 0.2F);
            Minecraft.func_71410_x().field_71446_o.func_110577_a(new ResourceLocation(ConstructorMod.MOD_ID.toLowerCase(), "textures/misc/obj.png"));

            // A different V range from the two quads before, so this quad shows another region of
            // textures/misc/obj.png.
            minU = 0.01171875F;
            minV = 0.01171875F;
            maxU = 0.08203125F;
            maxV = 0.046875F;

            GL11.glBegin(GL11.GL_QUADS);
            GL11.glTexCoord2f(minU, minV);
            GL11.glVertex2f(0F, 0F);
            GL11.glTexCoord2f(maxU, minV);
            GL11.glVertex2f(1F, 0F);
            GL11.glTexCoord2f(maxU, maxV);
            GL11.glVertex2f(1F, 1F);
            GL11.glTexCoord2f(minU, maxV);
            GL11.glVertex2f(0F, 1F);
            GL11.glEnd();

            GL11.glEnable(GL11.GL_CULL_FACE);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glPopMatrix();

            //rotate bounds maxZ
            GL11.glPushMatrix();
            GL11.glDisable(GL11.GL_CULL_FACE);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glDisable(GL11.GL_LIGHTING);
            // Same placement and texture region as the previous quad, turned 90 degrees about x
            // the same way as the second quad.
            GL11.glTranslated(bounds.max.x,bounds.min.y + ((bounds.max.y - bounds.min.y) / 2) - 0.1F, bounds.min.z+ ((bounds.max.z - bounds.min.z) / 2));
            GL11.glScalef(0.2F, 0.2F, 0.2F);
            GL11.glTranslatef(0F,0.5F,0F);
            GL11.glRotatef(90F, 1F, 0F, 0F);
            GL11.glTranslatef(0F,-0.5F,0F);
            ChatUtils.sendMsg(Minecraft.func_71410_x().field_71439_g, Minecraft.func_71410_x().field_71439_g.field_70125_A+"");
            Minecraft.func_71410_x().field_71446_o.func_110577_a(new ResourceLocation(ConstructorMod.MOD_ID.toLowerCase(), "textures/misc/obj.png"));

            minU = 0.01171875F;
            minV = 0.01171875F;
            maxU = 0.08203125F;
            maxV = 0.046875F;

            GL11.glBegin(GL11.GL_QUADS);
            GL11.glTexCoord2f(minU, minV);
            GL11.glVertex2f(0F, 0F);
            GL11.glTexCoord2f(maxU, minV);
            GL11.glVertex2f(1F, 0F);
            GL11.glTexCoord2f(maxU, maxV);
            GL11.glVertex2f(1F, 1F);
            GL11.glTexCoord2f(minU, maxV);
            GL11.glVertex2f(0F, 1F);
            GL11.glEnd();

            GL11.glEnable(GL11.GL_CULL_FACE);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glPopMatrix();
        }else if(RenderTickHandler.constructorOpType==1 || RenderTickHandler.constructorOpType==4 || RenderTickHandler.constructorOpType==7 || RenderTickHandler.constructorOpType==10) {
            //rotate bounds minZ
            GL11.glPushMatrix();
            GL11.glDisable(GL11.GL_CULL_FACE);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glDisable(GL11.GL_LIGHTING);
            // Same placement and texture region as the first quad of the other branch, at the
            // min-x side.
            GL11.glTranslated(bounds.min.x-0.2F,bounds.min.y + ((bounds.max.y - bounds.min.y) / 2) - 0.1F, bounds.min.z+ ((bounds.max.z - bounds.min.z) / 2));
            GL11.glScalef(0.2F, 0.2F, 0.2F);
            Minecraft.func_71410_x().field_71446_o.func_110577_a(new ResourceLocation(ConstructorMod.MOD_ID.toLowerCase(), "textures/misc/obj.png"));

            float minU = 0.01171875F;
            float minV = 0.046875F;
            float maxU = 0.08203125F;
            float maxV = 0.08203125F;

            GL11.glBegin(GL11.GL_QUADS);
            GL11.glTexCoord2f(minU, minV);
            GL11.glVertex2f(0F, 0F);
            GL11.glTexCoord2f(maxU, minV);
            GL11.glVertex2f(1F, 0F);
            GL11.glTexCoord2f(maxU, maxV);
            GL11.glVertex2f(1F, 1F);
            GL11.glTexCoord2f(minU, maxV);
            GL11.glVertex2f(0F, 1F);
            GL11.glEnd();

            GL11.glEnable(GL11.GL_CULL_FACE);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glEnable(GL11.GL_LIGHTING);
            GL11.glPopMatrix();
        }
    }
}
