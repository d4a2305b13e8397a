// Stand-in for CodeChickenLib's BlockCoord: a block position; offset moves it one block to a side.
package codechicken.lib.vec;

public class BlockCoord
{
    public int x, y, z;

    public BlockCoord(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Sides: 0 down, 1 up, 2 north (z-1), 3 south (z+1), 4 west (x-1), 5 east (x+1). */
    public BlockCoord offset(int side)
    {
        int sign = side % 2 == 0 ? -1 : 1;
        if (side < 2)
            y += sign;
        else if (side < 4)
            z += sign;
        else
            x += sign;
        return this;
    }
}
