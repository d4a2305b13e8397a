// Stand-in for CodeChickenLib's MCDataInput.
package codechicken.lib.data;

import net.minecraft.nbt.NBTTagCompound;

public interface MCDataInput
{
    int readInt();

    NBTTagCompound readNBTTagCompound();
}
