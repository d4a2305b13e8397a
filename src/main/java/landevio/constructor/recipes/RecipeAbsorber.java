/*
 * Crafting recipe that loads one block into an absorber: it needs a nine-slot grid with the block
 * in the centre, an absorber below it and a saw above it, and returns a copy of the absorber with
 * the block recorded and ONE_BLOCK_PARTS added. func_77569_a only reports whether func_77572_b
 * builds a result, so both apply the same rules.
 */
package landevio.constructor.recipes;

import codechicken.microblock.ItemSaw;
import codechicken.microblock.Saw;
import codechicken.microblock.handler.MicroblockProxy;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;

import landevio.constructor.items.ItemBlockAbsorber;

public class RecipeAbsorber implements IRecipe {


    @Override
    public boolean func_77569_a(InventoryCrafting inv, World world) {

        if (func_77572_b(inv) != null)
            return true;

        return  false;
    }


    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {
        if(inv.func_70302_i_() != 9)
            return null;

        // Slots 4, 7 and 1 are the centre, bottom-middle and top-middle of the 3x3 grid.
        ItemStack blocky = inv.func_70301_a(4);
        if(blocky == null || blocky.func_77942_o() || !(Block.func_149634_a(blocky.func_77973_b())).func_149686_d() || (Block.func_149634_a(blocky.func_77973_b())).hasTileEntity(blocky.func_77960_j()) || (Block.func_149634_a(blocky.func_77973_b()) == Blocks.field_150350_a))
            return null;

        ItemStack absorber = inv.func_70301_a(7);
        if(absorber == null || !(absorber.func_77973_b() instanceof ItemBlockAbsorber))
            return null;


        ItemStack saw = inv.func_70301_a(1);
        if(saw == null || !(saw.func_77973_b() instanceof ItemSaw))
            return null;


        {
            ItemStack result = absorber.func_77946_l();
            // An absorber with no tag is replaced by an empty one, so the tag reads below find the
            // block, meta and parts keys.
            if(!result.func_77942_o())
                result = ItemBlockAbsorber.getEmptyAbsorber();

            // An absorber that already holds parts only accepts more of the same block and meta,
            // while one with parts at 0 accepts any block.
            if(result.field_77990_d.func_74762_e("block") != Block.func_149682_b(Block.func_149634_a(blocky.func_77973_b())) && result.field_77990_d.func_74762_e("parts") > 0)
                return null;

            if(result.field_77990_d.func_74762_e("meta") != blocky.func_77960_j() && result.field_77990_d.func_74762_e("parts") > 0)
                return null;


            if(!ItemBlockAbsorber.setBlockForAbsorber(result, Block.func_149634_a(blocky.func_77973_b()), blocky.func_77960_j()))
                return null;

            if(!ItemBlockAbsorber.addBlockPartsForAbsorber(result, ItemBlockAbsorber.ONE_BLOCK_PARTS))
                return null;
            else
            {

                int harvestLevel = Block.func_149634_a(blocky.func_77973_b()).getHarvestLevel(blocky.func_77960_j());
                int cuttingStrength = ((Saw)saw.func_77973_b()).getCuttingStrength(saw);

                // The saw must be at least as strong as the block's harvest level: harvest level 3
                // against cutting strength 2 fails, and 2 against 2 passes.
                if(harvestLevel > cuttingStrength)
                    return null;

                return result;
            }

        }

    }

    @Override
    public int func_77570_a() {
        return 9;
    }

    @Override
    public ItemStack func_77571_b() {
        return new ItemStack(MicroblockProxy.sawDiamond());
    }



}
