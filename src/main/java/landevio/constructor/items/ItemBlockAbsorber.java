/*
 * Turns an ItemStack into a container that holds parts of one block type, using the stack's NBT
 * compound with the keys "block", "meta" and "parts". A stack starts empty from getEmptyAbsorber,
 * is bound to a block by setBlockForAbsorber, is filled by addBlockPartsForAbsorber, and is
 * drained by reduceAbsorberParts, which first checks isReadyForPlacement. The getters return fixed
 * fallbacks for missing keys so callers such as ItemPartManager can compare stacks without null
 * checks. The item's own overrides do nothing, and placement is driven by PartEventHandler.
 */
package landevio.constructor.items;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.World;

import landevio.constructor.ConstructorMod;
import landevio.constructor.multipart.parts.PartConstructor;

public class ItemBlockAbsorber extends Item
{
    public static final int ONE_BLOCK_PARTS = 4096; // 8*8*8 * 8(parts in block)

    /**
     * Static maps, so a single instance of each is shared by every caller for the life of the
     * class.
     */
    public static HashMap<String, ArrayList<PartConstructor>> curOperations = new HashMap<>();
    public static HashMap<String, Integer> operationTypes = new HashMap<>();

    public ItemBlockAbsorber()
    {
        func_77625_d(1);
        func_77656_e(0);
        this.func_111206_d(ConstructorMod.MOD_ID.toLowerCase() + ":blockAbsorber");
    }

    /**
     * The new compound holds only "parts" = 0 with no "block" key, so setBlockForAbsorber will
     * accept any block for this stack.
     */
    public static ItemStack getEmptyAbsorber()
    {
        ItemStack s = new ItemStack(ConstructorItems.itemBlockAbsorber);
        s.func_77982_d(new NBTTagCompound());
        s.field_77990_d.func_74768_a("parts", 0);
        return s;
    }

    /**
     * A stack that has a "block" key and a positive part count is never rebound: it returns true
     * only when both the id and the meta match, and writes nothing. With no compound, no block, or
     * zero parts, the id and meta are overwritten, so an emptied absorber can take a new block.
     */
    public static boolean setBlockForAbsorber(ItemStack s, Block block, int meta)
    {
        if (s.func_77942_o() && s.field_77990_d.func_74764_b("block") && s.field_77990_d.func_74764_b("parts") && s.field_77990_d.func_74762_e("parts") > 0)
            if (!(s.field_77990_d.func_74762_e("block") == Block.func_149682_b(block) && s.field_77990_d.func_74762_e("meta") == meta))
                return false;
            else
                return true;

        // Creates the compound when it is missing so the writes below have a target.
        if (!s.func_77942_o())
        {
            s.func_77982_d(new NBTTagCompound());
        }

        s.field_77990_d.func_74768_a("block", Block.func_149682_b(block));
        s.field_77990_d.func_74768_a("meta", meta);
        return true;
    }

    /**
     * Falls back to Blocks.field_150350_a when there is no compound or no "block" key.
     */
    public static Block getAbsorberBlock(ItemStack s)
    {
        if (s.field_77990_d != null && s.field_77990_d.func_74764_b("block"))
        {
            return Block.func_149729_e(s.field_77990_d.func_74762_e("block"));
        }
        return Blocks.field_150350_a;
    }

    /**
     * Gives -1 when no meta is stored, so an unbound stack fails a meta comparison against any
     * part meta other than -1.
     */
    public static int getAbsorberMetadata(ItemStack s)
    {
        if (s.field_77990_d != null && s.field_77990_d.func_74764_b("meta"))
        {
            return s.field_77990_d.func_74762_e("meta");
        }
        return -1;
    }

    /**
     * Gives 0 when nothing is stored, the same count an empty absorber starts with.
     */
    public static int getAbsorberParts(ItemStack s)
    {
        if (s.field_77990_d != null && s.field_77990_d.func_74764_b("parts"))
        {
            return s.field_77990_d.func_74762_e("parts");
        }
        return 0;
    }

    /**
     * Treats a missing "parts" key as 0 and writes nothing when the new total would exceed the
     * cap, though a missing compound is still created.
     */
    public static boolean addBlockPartsForAbsorber(ItemStack s, int number)
    {
        if (!s.func_77942_o())
        {
            s.func_77982_d(new NBTTagCompound());
        }

        int partsHeld = 0;
        if(s.field_77990_d.func_74764_b("parts")) {
            partsHeld = s.field_77990_d.func_74762_e("parts");
        }
        // The cap is ONE_BLOCK_PARTS * 32 = 131072; holding 131000 and adding 100 gives 131100,
        // which is refused and leaves the count at 131000.
        if(number + partsHeld > ONE_BLOCK_PARTS * 32)
            return false;
        s.field_77990_d.func_74768_a("parts", partsHeld + number);
        return true;
    }

    /**
     * True only for a non-null stack whose compound has a block, a meta and at least partsNeeded
     * parts; with no compound the && chain stops before any key is read.
     */
    public static boolean isReadyForPlacement(ItemStack s, int partsNeeded)
    {
        if(s == null)
            return false;

        if (s.func_77942_o() && s.field_77990_d.func_74762_e("parts") >= partsNeeded && s.field_77990_d.func_74764_b("block") && s.field_77990_d.func_74764_b("meta"))
            return true;
        return false;
    }

    /**
     * Subtracts only after isReadyForPlacement confirms a bound block and enough parts, so the
     * result is at least zero whenever number is non-negative. The block is left bound at zero
     * parts, and setBlockForAbsorber then allows rebinding.
     */
    public static boolean reduceAbsorberParts(ItemStack s, int number)
    {
        if (!isReadyForPlacement(s, number))
            return false;

        s.field_77990_d.func_74768_a("parts", s.field_77990_d.func_74762_e("parts") - number);
        return true;
    }

    /**
     * Appends a part-count line to the list passed in, plus block-name and meta lines when a block
     * is bound; a stack without a "parts" key gets no lines.
     */
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack s, EntityPlayer p, List tooltip, boolean b)
    {
        if (s.func_77942_o() && s.field_77990_d.func_74764_b("parts"))
        {
            tooltip.add(EnumChatFormatting.GREEN + "Part number: " + EnumChatFormatting.GOLD + s.field_77990_d.func_74762_e("parts"));
            if (s.field_77990_d.func_74764_b("block"))
            {
                tooltip.add(EnumChatFormatting.GREEN + "Block: " + EnumChatFormatting.GOLD + Block.func_149729_e(s.field_77990_d.func_74762_e("block")).func_149732_F());
                tooltip.add(EnumChatFormatting.GREEN + "Block metadata: " + EnumChatFormatting.GOLD + s.field_77990_d.func_74762_e("meta"));
            }
        }
    }

    /**
     * Returns the stack unchanged and has no side effects.
     */
    @Override
    public ItemStack func_77659_a(ItemStack s, World w, EntityPlayer p)
    {

        return s;
    }

    /**
     * Does nothing and returns false; the absorber's block clicks are handled by
     * PartEventHandler.place, which checks for this item.
     */
    @Override
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
    {
        return false;
    }
}
