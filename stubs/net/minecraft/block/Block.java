// Stand-in for Minecraft's Block: the block registry by id, each block with its item, icon, sound,
// harvest level and the few flags the mod reads.
package net.minecraft.block;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class Block
{
    private static final Block[] registry = new Block[4096];

    private int id;
    public ItemBlock item;
    private final String name;
    private final String texture;
    private final boolean normal;
    private final boolean tile;
    private final int harvestLevel;
    public final SoundType field_149762_H;

    public Block(String name, String texture, boolean normal, boolean tile, int harvestLevel, String sound)
    {
        this.name = name;
        this.texture = texture;
        this.normal = normal;
        this.tile = tile;
        this.harvestLevel = harvestLevel;
        // Volume and pitch are always 1 in this stub; vanilla gives some sounds other values.
        this.field_149762_H = new SoundType(sound, 1.0F, 1.0F);
    }

    public static Block register(int id, Block block)
    {
        block.id = id;
        registry[id] = block;
        block.item = new ItemBlock(block);
        return block;
    }

    public static int func_149682_b(Block block)
    {
        return block == null ? 0 : block.id;
    }

    public static Block func_149729_e(int id)
    {
        Block block = id >= 0 && id < registry.length ? registry[id] : null;
        return block == null ? Blocks.field_150350_a : block;
    }

    public static Block func_149634_a(net.minecraft.item.Item item)
    {
        return item instanceof ItemBlock ? ((ItemBlock) item).field_150939_a : Blocks.field_150350_a;
    }

    public boolean func_149686_d()
    {
        return normal;
    }

    public boolean hasTileEntity(int meta)
    {
        return tile;
    }

    public int getHarvestLevel(int meta)
    {
        return harvestLevel;
    }

    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ)
    {
        return false;
    }

    public int func_149701_w()
    {
        return 0;
    }

    /**
     * Each call makes a new icon that holds only the texture name, where vanilla returns the icon
     * registered from the texture atlas.
     */
    public IIcon func_149691_a(int side, int meta)
    {
        return () -> texture;
    }

    public String func_149732_F()
    {
        return name;
    }

    public static class SoundType
    {
        public final String field_150501_a;
        public final float field_150499_b;
        public final float field_150500_c;

        public SoundType(String name, float volume, float pitch)
        {
            field_150501_a = name;
            field_150499_b = volume;
            field_150500_c = pitch;
        }

        public String func_150495_a()
        {
            return "dig." + field_150501_a;
        }

        public String func_150496_b()
        {
            return func_150495_a();
        }

        public float func_150497_c()
        {
            return field_150499_b;
        }

        public float func_150494_d()
        {
            return field_150500_c;
        }
    }
}
