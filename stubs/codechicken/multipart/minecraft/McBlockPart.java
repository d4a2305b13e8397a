// Stand-in for ForgeMultipart's McBlockPart: a part made of a vanilla block.
package codechicken.multipart.minecraft;

import codechicken.multipart.TMultiPart;

import net.minecraft.block.Block;

public abstract class McBlockPart extends TMultiPart
{
    public abstract Block getBlock();
}
