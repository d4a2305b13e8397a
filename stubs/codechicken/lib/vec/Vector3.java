// Stand-in for CodeChickenLib's Vector3: a mutable 3D vector.
package codechicken.lib.vec;

import net.minecraft.util.Vec3;

public class Vector3
{
    public double x, y, z;

    public Vector3(double x, double y, double z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector3(Vec3 vec)
    {
        this(vec.field_72450_a, vec.field_72448_b, vec.field_72449_c);
    }

    public Vector3 add(double dx, double dy, double dz)
    {
        x += dx;
        y += dy;
        z += dz;
        return this;
    }

    public double get(int axis)
    {
        return axis == 0 ? x : axis == 1 ? y : z;
    }
}
