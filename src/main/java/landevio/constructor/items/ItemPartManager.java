/*
 * Defines a second single-stack item and a lookup that picks which absorber in a player's
 * inventory should supply a given part. The lookup gathers every absorber stack, keeps those bound
 * to the part's block and meta, and returns the one holding the most parts.
 */
package landevio.constructor.items;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import landevio.constructor.ConstructorMod;
import landevio.constructor.multipart.parts.PartConstructor;

public class ItemPartManager extends Item
{
    public static HashMap<String, Integer> managementTypes = new HashMap<>();


    public ItemPartManager()
    {
        func_77625_d(1);
        func_77656_e(0);
        this.func_111206_d(ConstructorMod.MOD_ID.toLowerCase() + ":partManager");

    }

    /**
     * Returns null when the player carries no absorber or none matches. A pick is replaced only by
     * a strictly larger count, so ties keep the earliest slot: counts 10, 30, 30 pick the second
     * stack.
     */
    public static ItemStack getAbsorberForPart(EntityPlayer player, PartConstructor part)
    {
        Block block = part.getBlock();
        int meta = part.blockMeta;

        ArrayList<ItemStack> absorbers = new ArrayList<ItemStack>();

        for (int i = 0; i < player.field_71071_by.func_70302_i_(); ++i)
        {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (stack != null && (stack.func_77973_b() instanceof ItemBlockAbsorber))
            {
                absorbers.add(stack);
            }
        }
        if (absorbers.isEmpty())
            return null;

        ArrayList<ItemStack> matching = new ArrayList<ItemStack>();

        for (int i = 0; i < absorbers.size(); i++)
        {
            ItemStack s = absorbers.get(i);
            // The block is compared by reference with ==, and the meta uses getAbsorberMetadata's
            // -1 fallback, so an unbound absorber matches only a part whose meta is -1.
            if (ItemBlockAbsorber.getAbsorberBlock(s) == block && ItemBlockAbsorber.getAbsorberMetadata(s) == meta)
            {
                matching.add(s);
            }
        }
        if (matching.isEmpty())
            return null;

        // Starting at -1 lets a matching absorber that holds 0 parts still be picked.
        int highestParts = -1;
        int index = -1;

        for (int i = 0; i < matching.size(); i++)
        {
            ItemStack s = matching.get(i);
            int parts = ItemBlockAbsorber.getAbsorberParts(s);
            if (parts > highestParts)
            {
                highestParts = parts;
                index = i;
            }
        }
        if (index != -1)
        {
            return matching.get(index);
        }
        return null;
    }
}
